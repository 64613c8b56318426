/*
 * Backs a list of promoted apps: each row shows a model's name, description and icon, and tapping
 * a row opens that app's store page. The list passed in is used directly, so later changes to it
 * show once the adapter is refreshed. gotoGooglePlay first tries the market scheme and falls back
 * to a web store URL.
 */
package com.garvenia.beynaude.omadev.adapters;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvenia.beynaude.omadev.R;
import com.garvenia.beynaude.omadev.model.Model_Item_App_ferst;
import com.garvenia.beynaude.omadev.presenter.ControlePresenter_Presenter_ferst_ferst;

import java.util.ArrayList;

public class AppsAdapter_ferst extends BaseAdapter {
    Context context;
    ControlePresenter_Presenter_ferst_ferst presenterControle;

    /**
     * The constructor replaces this empty list with the caller's list.
     */
    ArrayList<Model_Item_App_ferst> arrayList = new ArrayList<>();
    public AppsAdapter_ferst(ArrayList<Model_Item_App_ferst> mArrayList, Context mcontext ){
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
        // The row position doubles as its id, so ids change if items move.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        LayoutInflater mInflater = LayoutInflater.from(context);
        // A fresh row is inflated on every call instead of reusing convertView, and with no parent
        // the layout's root params are not applied.
        @SuppressLint("ViewHolder") View v = mInflater.inflate(R.layout.item_app,null);
        ImageView imageViewAppIcon = v.findViewById(R.id.app_icon);
        TextView tvAppName =  v.findViewById(R.id.app_name);
        TextView tvDescription = v.findViewById(R.id.app_description);
        LinearLayout llAppItem = v.findViewById(R.id.item);
        tvAppName.setText(arrayList.get(position).name);
        tvDescription.setText(arrayList.get(position).description);
        // icon holds a drawable resource id, not an image.
        imageViewAppIcon.setImageDrawable(context.getResources().getDrawable(arrayList.get(position).icon));
        llAppItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoGooglePlay(arrayList.get(position).link);
            }
        });

        return v;
    }

    /*
     * Método para abrir para play store
     *
     * */
    public void gotoGooglePlay(String url) {
        Uri uri = Uri.parse("market://details?id="+url);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + url)));
        }
    }
}
