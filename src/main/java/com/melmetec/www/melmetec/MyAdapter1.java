/*
 * Shows each string of an array on its own card in a RecyclerView. Tapping a card opens DrugView
 * with that card's text as the Title extra.
 */
package com.melmetec.www.melmetec;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class MyAdapter1 extends RecyclerView.Adapter<MyAdapter1.MyViewHolder> {
    private String[] Dataset;


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtIncDrug; public CardView cardView;

        public MyViewHolder(View v) {
            super(v);
            cardView = v.findViewById(R.id.card_view);
            txtIncDrug = v.findViewById(R.id.txtIncDrugs);

            // The text is read when the card is clicked, so a recycled holder opens the name it
            // currently shows.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                   // Marks the card as selected before DrugView starts.
                   cardView.setSelected(true);
                    Intent intent = new Intent(v.getContext(), DrugView.class);
                    intent.putExtra("Title",txtIncDrug.getText().toString());


                    v.getContext().startActivity(intent);
                }

            });

        }
    }


    public MyAdapter1(String[] myDataset) {
        Dataset = myDataset;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragmenttwo_column, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

       // Binding only sets the text. The click behaviour was attached once when the holder was
       // created.
       holder.txtIncDrug.setText(Dataset[position]);
    }


    @Override
    public int getItemCount() {
        return Dataset.length;
    }
}
