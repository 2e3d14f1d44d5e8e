/*
 * Binds a list of Comentario objects to cards in a RecyclerView. Each card shows a dated comment
 * and, below it, an optional dated reply. The view holder looks up its views once for each
 * inflated card, and onBindViewHolder fills them from the item at the bound position, hiding the
 * reply block when there is no reply text. The adapter keeps the caller's list by reference, so
 * the caller must change that same list and then call the matching notify method.
 */
package com.beldenex.micuadernoqr;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class AdapterComentario extends RecyclerView.Adapter<AdapterComentario.MyViewHolder> {


    /**
     * Holds the caller's list itself, not a copy; getItemCount and every bind read it directly.
     */
    private List<Comentario> items;
    private Context context;

    /**
     * Caches the views of one comentario card so that binding does not search the layout again
     * each time the card is reused.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView fecha;
        public TextView comentario;
        public TextView fechaR;
        public TextView respuestaR;
        public LinearLayout linearLayout;
        public MyViewHolder(View v) {
            super(v);
            cardView = (CardView) v.findViewById(R.id.card_viewComentario);
            fecha = (TextView) v.findViewById(R.id.fecha);
            comentario = (TextView) v.findViewById(R.id.comentario);
            fechaR = (TextView) v.findViewById(R.id.fechaRespuesta);
            respuestaR = (TextView) v.findViewById(R.id.comentarioRespuesta);
            linearLayout=(LinearLayout)v.findViewById(R.id.linearRespuesta);
        }
    }

    public AdapterComentario(List<Comentario> myDataset, Context context) {
        items = myDataset;
        this.context=context;

    }

    // Create new views (invoked by the layout manager)
    @Override
    public AdapterComentario.MyViewHolder onCreateViewHolder(ViewGroup parent,
                                                                int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.comentario, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;

    }

    /**
     * Text is set on the reply views even when the reply block is hidden below, so a recycled card
     * never keeps a previous item's reply.
     */
    @Override
    public void onBindViewHolder(AdapterComentario.MyViewHolder holder, final int position) {
        holder.fecha.setText(items.get(position).getFecha());
        holder.comentario.setText(items.get(position).getComentario());
        holder.fechaR.setText(items.get(position).getFechaR());
        holder.respuestaR.setText(items.get(position).getComentarioR());

        // Show the reply block only when there is an actual reply
        if (!items.get(position).getComentarioR().isEmpty()&&!items.get(position).getComentarioR().equals("null")){
            holder.linearLayout.setVisibility(View.VISIBLE);
        }else{
            // Both branches are needed because holders are reused. GONE, unlike INVISIBLE, leaves
            // no empty space for the missing reply.
            holder.linearLayout.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

}
