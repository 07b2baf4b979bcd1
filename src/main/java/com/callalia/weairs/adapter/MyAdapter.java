/*
 * Lists company entries in a plain adapter, each row showing the same company_logo drawable beside
 * the entry's FI_CNAME text.
 */
package com.callalia.weairs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.callalia.weairs.R;
import com.callalia.weairs.bean.AllCompany;

import java.util.List;

public class MyAdapter extends BaseAdapter{  
    private List<AllCompany.DataBean> mList;  
    private Context mContext;  
    public MyAdapter(Context context,List<AllCompany.DataBean> list){  
        mContext = context;  
        mList = list;  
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
        // The id is just the position, so it does not follow an entry if the list changes order.
        return position;  
    }  
    
    @Override   
    public View getView(int position, View convertView, ViewGroup parent) {     
        // A new row is inflated on every call and convertView is not reused; a null root also
        // means the layout's own root layout parameters are not applied.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_custom, null);     
        if(convertView != null){     
            ImageView image = (ImageView) convertView.findViewById(R.id.image);     
            image.setImageResource(R.drawable.company_logo);     
            TextView textView1 = (TextView) convertView.findViewById(R.id.textView1);     
            textView1.setText(mList.get(position).getFI_CNAME());     
             
        }     
        return convertView;     
    }    
}
