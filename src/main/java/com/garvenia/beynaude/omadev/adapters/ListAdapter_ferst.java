/*
 * Backs a list of strings with one text row each. Every row layout also holds a native ad
 * template, which getView always hides, so no ad appears among the rows.
 */
package com.garvenia.beynaude.omadev.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.garvenia.beynaude.omadev.R;
import com.garvenia.beynaude.omadev.presenter.ControlePresenter_Presenter_ferst_ferst;

import java.util.ArrayList;

public class ListAdapter_ferst extends BaseAdapter {
    Context context;
    ControlePresenter_Presenter_ferst_ferst presenterControle;

    
    /**
     * The constructor replaces this with the caller's list, which is held, not copied.
     */
    ArrayList<String> arrayList = new ArrayList<>();
    public ListAdapter_ferst(ArrayList<String> mArrayList, Context mcontext ){
        this.arrayList = mArrayList;
        this.context = mcontext;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        LayoutInflater mInflater = LayoutInflater.from(context);
        // Each call inflates a new row and ignores convertView, so scrolling builds views anew.
        @SuppressLint("ViewHolder") View v = mInflater.inflate(R.layout.row_item,null);
        LinearLayout llItemRing = v.findViewById(R.id.id_layout);
        TemplateView template = v.findViewById(R.id.my_template);
        TextView tv = v.findViewById(R.id.id_ringtone);
        tv.setText(arrayList.get(position));
        
        // Hiding with GONE removes the ad slot from the row's layout, not just from drawing.
        template.setVisibility(View.GONE);

        return v;
    }

}
