package com.galvozo.operationbarbarossa;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the items of the intent extra "iiString", separated by "|"; the first line of the
 * touched item goes to Core.gUID
 */
public class AnyList extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anylist);
		String iString = getIntent().getStringExtra("iiString");
		String[] items = (iString == null ? "" : iString).split("\\|");
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Core.gUID = ((String) getListAdapter().getItem(position)).split("\n")[0];
		finish();
	}

} // AnyList
