package com.melmetec.www.melmetec;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The user's favourite brands, drugs and diseases; RecentActivity shows the recent ones the same
 * way. The lists are read again each time the screen shows, so a favourite turned off is gone.
 */
public class FavouritesActivity extends BaseAdapter {
    RecyclerView rvBrands, rvDrugs;
    ListView lvDiseases;

    /** The first part of the mtlogic list names shown here. */
    protected String ListType() {
        return "Fav";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourites);
        rvBrands = findViewById(R.id.rvBrands);
        rvDrugs = findViewById(R.id.rvDrugs);
        lvDiseases = findViewById(R.id.lvDiseases);
        rvBrands.setLayoutManager(new LinearLayoutManager(this));
        rvDrugs.setLayoutManager(new LinearLayoutManager(this));
        lvDiseases.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                Intent intent = new Intent(FavouritesActivity.this, DiseaseView.class);
                intent.putExtra("Title", lvDiseases.getItemAtPosition(i).toString());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        rvBrands.setAdapter(new BrandAdapter(logic.GetList(this, ListType() + "Brand")));
        rvDrugs.setAdapter(new MyAdapter1(logic.GetList(this, ListType() + "Drug")));
        lvDiseases.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                logic.GetList(this, ListType() + "Disease")));
    }
}
