/*
 * Builds an AlertDialog whose body is a plain ListView over the given strings, and passes a tapped
 * row's index and text to the caller's listener.
 */
package com.sylavik.edu.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** A titled dialog listing choices; a tap closes it and reports the choice. */
public class MyListViewDialog extends AlertDialog {

    public interface OnDlgItemOnClickListener {
        void onDlgItemOnClick(int position, String item);
    }

    public MyListViewDialog(Context context, String title, final String[] items, final OnDlgItemOnClickListener listener) {
        super(context);
        setTitle(title);
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed before the callback, so a listener that opens another dialog or screen
                // does not stack it on top of this one.
                dismiss();
                // listener must be non-null; items[position] is the text the row showed because
                // the adapter wraps this same array.
                listener.onDlgItemOnClick(position, items[position]);
            }
        });
        setView(listView);
    }
}
