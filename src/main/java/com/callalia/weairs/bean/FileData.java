package com.callalia.weairs.bean;

/**
 * A downloaded file: its name and its absolute path.
 */
public class FileData {

    private String fileName;
    private String filePath;

    public FileData(String fileName, String filePath) {
        this.fileName = fileName;
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }
}
