/*
 * Binds strings shaped "brand::company::form" to cards in a RecyclerView. Each card shows the
 * brand and company, plus ten icon slots that light up when keywords appear in the upper-cased
 * form text. Every entry must split into at least three parts on "::". Tapping a card opens
 * BrandView with the text currently shown on that card.
 */
package com.melmetec.www.melmetec;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
    /**
     * The array is held as given. getItemCount reads its length, and onBindViewHolder splits one
     * entry per position.
     */
    private String[] mDataset;
        Context context;
    /**
     * Caches the card, its two text views and the ten image slots, so binding does no view
     * lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txtBrand; public CardView mCardView;
        public TextView txtCompany;
        public ImageView imageOne;
        public ImageView imageTwo;
        public ImageView imageThree;
        public ImageView imageFour;
        public ImageView imageFive;
        public ImageView imageSix;
        public ImageView imageSeven;
        public ImageView imageEight;
        public ImageView imageNine;
        public ImageView imageTen;




        public MyViewHolder(View v) {
            super(v);
             mCardView = v.findViewById(R.id.card_view);
            txtBrand = v.findViewById(R.id.txtBrandName);
            txtCompany= v.findViewById(R.id.txtCompanyName);
            imageOne= v.findViewById(R.id.imageOne);
            imageTwo= v.findViewById(R.id.imageTwo);
            imageThree= v.findViewById(R.id.imageThree);
            imageFour= v.findViewById(R.id.imageFour);
            imageFive= v.findViewById(R.id.imageFive);
            imageSix= v.findViewById(R.id.imageSix);
            imageSeven= v.findViewById(R.id.imageSeven);
            imageEight= v.findViewById(R.id.imageEight);
            imageNine= v.findViewById(R.id.imageNine);
            imageTen= v.findViewById(R.id.imageTen);

              // The listener is set once for each holder and reads the text views only when
              // clicked. A recycled holder therefore opens whichever row it is currently bound to.
              mCardView.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {

                      mCardView.setSelected(true);
                     Intent intent = new Intent(v.getContext(), BrandView.class);
                      intent.putExtra("Title",txtBrand.getText().toString());
                      intent.putExtra("SubTitle",txtCompany.getText().toString());
                      v.getContext().startActivity(intent);
                  }

              });

        }
    }


    public MyAdapter(String[] myDataset) {
        mDataset = myDataset;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {
        // Inflated against the parent so layout params apply. attachToRoot is false because
        // RecyclerView attaches the view itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragmentthree_column, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

       // The selected flag set on click is cleared here, because holders are reused for other
       // rows.
       holder.mCardView.setSelected(false);

        // For example, "B::C::Caps 250" splits into [B, C, Caps 250], and Form becomes "CAPS 250".
        String[] TxtArray = mDataset[position].split("::");

        holder.txtBrand.setText(TxtArray[0]);
        holder.txtCompany.setText(TxtArray[1]);
        // Upper-casing makes the keyword checks below ignore case.
        String Form = TxtArray[2].toUpperCase();

        // All ten slots are reset first, because a recycled holder would otherwise keep the icons
        // from its previous row.
        holder.imageOne.setImageResource(R.drawable.empty);
        holder.imageTwo.setImageResource(R.drawable.empty);
        holder.imageThree.setImageResource(R.drawable.empty);
        holder.imageFour.setImageResource(R.drawable.empty);
        holder.imageFive.setImageResource(R.drawable.empty);
        holder.imageSix.setImageResource(R.drawable.empty);
        holder.imageSeven.setImageResource(R.drawable.empty);
        holder.imageEight.setImageResource(R.drawable.empty);
        holder.imageNine.setImageResource(R.drawable.empty);
        holder.imageTen.setImageResource(R.drawable.empty);




        // The string changes under replace exactly when the keyword occurs as a substring.
        // "CAPSULES" contains CAPS, so the capsule icon is shown.
        if (!Form.replace("CAPS", "XXX").equals(Form)){
            holder.imageOne.setImageResource(R.drawable.capsule);
        }
        if (!Form.replace("SUSP", "XXX").equals(Form)){
            holder.imageTwo.setImageResource(R.drawable.suspension);
        }

        if (!Form.replace("TABS", "XXX").equals(Form)){
            holder.imageThree.setImageResource(R.drawable.tablet);
        }
        if (!Form.replace("SYRUP", "XXX").equals(Form) || !Form.replace("SOLN","XXX").equals(Form)){
            holder.imageFour.setImageResource(R.drawable.syrup);
        }
        if (!Form.replace("DROPS", "XXX").equals(Form)){
            holder.imageFive.setImageResource(R.drawable.dropper);
        }
        if (!Form.replace("INJ", "XXX").equals(Form) || !Form.replace("SYRINGE","XXX").equals(Form)){
            holder.imageSix.setImageResource(R.drawable.injection);
        }
        // Matching is by substring, so several keywords can hit at once. "EYE OINT" also contains
        // OINT and "TOOTH PASTE" contains PASTE, but both still set the same tube icon.
        if (!Form.replace("CREAM", "XXX").equals(Form) || !Form.replace("GEL","XXX").equals(Form)
                || !Form.replace("TOOTH PASTE","XXX").equals(Form) || !Form.replace("LOTION","XXX").equals(Form)
                || !Form.replace("EYE OINT","XXX").equals(Form) || !Form.replace("PASTE","XXX").equals(Form)
                || !Form.replace("BALM","XXX").equals(Form) || !Form.replace("OINT","XXX").equals(Form)){
            holder.imageSeven.setImageResource(R.drawable.tube);
        }
        if (!Form.replace("SUPPLEMENT", "XXX").equals(Form) || !Form.replace("SACHET","XXX").equals(Form)){
            holder.imageEight.setImageResource(R.drawable.sachet);
        }
        if (!Form.replace("SOAP", "XXX").equals(Form)){
            holder.imageNine.setImageResource(R.drawable.soap);
        }
        // "EAR DROPS" and "EYE DROPS" also contain DROPS, so such a form lights both the dropper
        // slot and this slot.
        if (!Form.replace("EAR DROPS", "XXX").equals(Form)|| !Form.replace("ELIXIR","XXX").equals(Form) || !Form.replace("EYE DROPS","XXX").equals(Form)){
            holder.imageTen.setImageResource(R.drawable.eyedrop);
        }
    }

    @Override
    public int getItemCount() {
        // One card per array entry.
        return mDataset.length;
    }
}
