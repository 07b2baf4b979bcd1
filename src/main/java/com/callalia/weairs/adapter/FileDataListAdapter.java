/*
 * Lists FileData entries in a ListView, each row showing an image and the file name. Files whose
 * names end in a known image extension get a bitmap decoded from their path, and every other file
 * gets an icon that FileIcons.bigIcon picks from the name. Rows are recycled through a view holder
 * kept in the row's tag.
 */
package com.callalia.weairs.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalia.weairs.R;
import com.callalia.weairs.bean.FileData;
import com.callalia.weairs.file.FileIcons;

import java.util.List;

public class FileDataListAdapter extends BaseAdapter {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;


    private List<FileData> mList;
    private LayoutInflater inflater;



    /**
     * Keeps the caller's list reference itself; a null list makes getCount throw.
     */
    public FileDataListAdapter(Context context, List<FileData> mList) {
        this.mList = mList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports TYPE_ITEM, so isEnabled returns true for each row and all rows
        // share one recycling pool.
        return TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) != TYPE_HEADER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated against parent without attaching and tagged with their holder;
        // recycled rows reuse the holder, so both views must be reset on every bind, as the
        // branches below do.
        if(convertView==null){
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.filedata_list_item, parent, false);
            holder.imgChat = (ImageView) convertView.findViewById(R.id.imgChart);
            holder.txtName = (TextView) convertView.findViewById(R.id.txtName);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }


        // getItem returns the list element itself, so this cast always matches the list's type.
        FileData fileData = (FileData) getItem(position);
        String filename = fileData.getFileName();
        // The test is a case-sensitive suffix match: "a.jpg" is decoded, while "a.JPG" or "a.webp"
        // falls to the icon. If decodeFile cannot read the path it returns null and the image is
        // cleared. A null file name throws.
        if(filename.endsWith(".jpg")||filename.endsWith(".png")||filename.endsWith(".gif")||filename.endsWith(".jpeg")){
            holder.imgChat.setImageBitmap(BitmapFactory.decodeFile(fileData.getFilePath()));
        }else {
            holder.imgChat.setImageResource(FileIcons.bigIcon(filename));
        }
        holder.txtName.setText(fileData.getFileName());
        return convertView;
    }


    private class ViewHolder {
        public ImageView imgChat;
        public TextView txtName;
    }
}
