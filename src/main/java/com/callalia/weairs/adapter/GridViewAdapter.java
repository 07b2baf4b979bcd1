/*
 * Shows a list of base64-encoded images as a grid of 250x250 center-cropped tiles, decoding each
 * string with ImageUtils.stringToBitmap every time a tile is bound. A tap on any tile writes every
 * image of the post as a PNG into a cache directory under external storage, named from the post's
 * time and IM id plus an index. It then lists the image files in that directory whose paths
 * contain that name prefix and passes their paths to WatchPictureActivity. Files that already
 * exist under a name are not written again.
 */
package com.callalia.weairs.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.netease.nim.uikit.business.session.activity.WatchPictureActivity;
import com.callalia.weairs.bean.CareerData;
import com.callalia.weairs.common.util.sys.InstallUtil;
import com.callalia.weairs.util.ImageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter{
	/**
	 * The caller's list is stored by reference; getCount, getView and the click handler all read
	 * it directly.
	 */
	public ArrayList<String> listBase64;
	public ArrayList<Bitmap> listBitmapNew;

	Context context;
	/**
	 * The post these images belong to; only its time and IM id are used, to build the saved file
	 * names.
	 */
	CareerData.DataBean dataBean; 

	private String IMAGE_PATH="";
	
	public GridViewAdapter(Context cx,ArrayList<String> listbase64,CareerData.DataBean dataBean)
	{		
		context = cx;
		listBase64= listbase64;
		listBitmapNew = new ArrayList<Bitmap>();
		this.dataBean = dataBean;
		// Ends with "/" so saveBitmap can append a bare file name to it.
		IMAGE_PATH= Environment.getExternalStorageDirectory().getPath()+"/Android/data/"
				+ InstallUtil.getAppProcessName(context) + "/cache/nim/image/";
	}
 
    public int getCount() { 
    	
        return listBase64.size(); 

    } 

    public Object getItem(int position) { 
        return listBase64.get(position); 
    } 

    public long getItemId(int position) { 
        return position; 
    } 
     
    public View getView(final int position, View convertView, ViewGroup parent) { 
        final ImageView imageView;
        
        if (convertView == null) 
        { 
        	imageView = new ImageView(context); 
        	// Fixed pixel size for every tile, regardless of the grid's column width.
        	imageView.setLayoutParams(new AbsListView.LayoutParams(250, 250)); 
        	imageView.setAdjustViewBounds(false); 
        	imageView.setScaleType(ImageView.ScaleType.CENTER_CROP); 
        } 
        else 
        {        	
        	// A recycled view keeps its size and scale type; only the bitmap and click listener
        	// are replaced below.
        	imageView = (ImageView) convertView; 
        } 
        
        // Decoded again on each bind and on the main thread; no bitmap is cached between binds.
        Bitmap bitmap = ImageUtils.stringToBitmap( listBase64.get(position));
        imageView.setImageBitmap(bitmap); 
         
        imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// Strips "/", spaces and ":" from the time, so "12/3 4:5" becomes "12345", then
				// appends "_" and the IM id to make a prefix shared by every image of this post.
				String imgPreName  = dataBean.getCIRCLE_TIME().replace("/", "").replace(" ", "").replace(":", "") + "_"
						+ dataBean.getIM_ID();

				for(int i=0;i<listBase64.size();i++)
				{
					// Every image of the post is saved, not only the tapped one, as prefix_0.png,
					// prefix_1.png and so on.
					saveBitmap( ImageUtils.stringToBitmap( listBase64.get(i)),IMAGE_PATH, imgPreName +"_"+i+".png");
				}
				// The viewer's order follows File.listFiles, which gives no sorted order, so it
				// need not match the grid.
				ArrayList<String> imagePaths=  getFilesAllName( IMAGE_PATH,imgPreName);
				
				WatchPictureActivity.start(context, imagePaths);
			}
		});
       return imageView; 
    }

    /**
     * Returns the paths of the files directly in path that checkIsImageFile accepts for st.
     */
    public static ArrayList<String> getFilesAllName(String path,String st) {		
        File file = new File(path);
        File[] files = file.listFiles();
        
		ArrayList<String> imagePaths = new ArrayList<String>();

        for (int i = 0; i < files.length; i++) {
            if(checkIsImageFile((files[i].getPath() ) ,st) ){
            	imagePaths.add(files[i].getPath());                
            }
        }
        return imagePaths;
    }

    /**
     * Accepts only a name whose text after the last "." is, lowercased, one of five image
     * extensions and whose full path contains st anywhere; for example "/c/x_1.PNG" with st "x_"
     * is accepted, "/c/x_1.txt" is not.
     */
    public static boolean checkIsImageFile(String fName,String st) {
        //对获取到的String 做以下判断是否为图片，是不是以常见的图片格式结尾的
        boolean isImageFile = false;
        String FileEnd = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();
        if (FileEnd.equals("jpg") || FileEnd.equals("png") || FileEnd.equals("gif")
                || FileEnd.equals("jpeg") || FileEnd.equals("bmp")) {
            isImageFile = true;
        } else {
            isImageFile = false;
        }
        
        if(fName.contains(st))
        {
        	return isImageFile;
        }else{
        	return false;
        }
        
    }

	/**
	 * Writes a PNG at quality 100; print-and-continue is the only handling of an open or write
	 * failure.
	 */
	private void saveBitmap(Bitmap bitmap,String filepath, String filename){  
		File file = new File(filepath + filename);
		// An existing file is left as it is, so a name that is already taken is never overwritten.
		if(file.exists()){
			return;
		}else{
			// The stream is closed whether or not the compression succeeds.
			try (FileOutputStream out = new FileOutputStream(file)) {
				if(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out))
				{
					out.flush();  
				}  
			}catch (FileNotFoundException e)  
			{  
				e.printStackTrace();  
			} catch (IOException e) {  
				e.printStackTrace();  
			} 
		}        
	}    

}
