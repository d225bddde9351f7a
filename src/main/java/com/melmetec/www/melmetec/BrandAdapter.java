/*
 * Binds an array of "brand::company" strings to cards that show the brand and company names.
 * Tapping a card opens BrandView and passes the two texts as the Title and SubTitle extras, which
 * the base activity reads in onCreate.
 */
package com.melmetec.www.melmetec;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class BrandAdapter extends RecyclerView.Adapter<BrandAdapter.MyViewHolder>  {
    /**
     * The adapter keeps a reference to the caller's array and reads it on every bind; the item
     * count is its length.
     */
    private String[] mDataset;
    Context context;
    public BrandAdapter(String[] myDataset) {
        mDataset = myDataset;
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public CardView mCardView;
        public TextView txtBrand,txtCompany;

        public MyViewHolder(View v) {
            super(v);
            mCardView = v.findViewById(R.id.card_view);
            txtBrand = v.findViewById(R.id.txtBrandName);
            txtCompany = v.findViewById(R.id.txtCompanyName);
            // The click reads whatever text the holder shows at that moment, so it follows the
            // holder's current position after recycling.
            mCardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mCardView.setSelected(true);
                    Intent n = new Intent(view.getContext(), BrandView.class);
                    n.putExtra("Title", txtBrand.getText().toString());
                    n.putExtra("SubTitle", txtCompany.getText().toString());
                    view.getContext().startActivity(n);

                }
            });

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_rec_brand_columns, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Holders are recycled, so the selected state set by an earlier click is cleared on every
        // bind.
        holder.mCardView.setSelected(false);
        // Each entry is "brand::company"
        String data = mDataset[position];
        // Each entry must contain "::". For example, "A::B" gives brand A and company B, while an
        // entry without the separator yields one part and dd[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] dd=data.split("::");
        holder.txtBrand.setText(dd[0]);
        holder.txtCompany.setText(dd[1]);
    }

    @Override
    public int getItemCount() {
        return mDataset.length;
    }
}
