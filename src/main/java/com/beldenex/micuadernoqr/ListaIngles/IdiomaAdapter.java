/*
 * ArrayAdapter that fills a ListView with Idioma_class entries, each row showing a name and a
 * circular icon from the idioma layout. Inflated rows are reused through a ViewHolder stored in
 * the view's tag. Tapping a row starts VerbosRegulares with the extras "pagina", holding the row
 * position, and "lista", holding the list code given to the constructor.
 */
package com.beldenex.micuadernoqr.ListaIngles;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beldenex.micuadernoqr.R;
import com.beldenex.micuadernoqr.RadioTaxis.VerbosRegulares;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class IdiomaAdapter extends ArrayAdapter<Idioma_class> {
    /**
     * lista is the list code that the creating activity passes in, and it is forwarded unchanged
     * with every row tap.
     */
    private Context context;private ArrayList<Idioma_class> listaDeIdiomas;int lista; int clickedPosition=0;

    public IdiomaAdapter(Context context, int resource, ArrayList<Idioma_class> objects,int lista) {
        super(context, resource, objects);
        this.context = context;
        listaDeIdiomas = objects;
        this.lista=lista;
    }

    @Override
    public Idioma_class getItem(int position) {
        // Reads from the same list reference the constructor stored, which is also the list handed
        // to the superclass.
        return listaDeIdiomas.get(position);
    }

    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated only when the ListView has none to recycle; otherwise the holder
        // comes back from the tag set here.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.idioma, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if(clickedPosition==0){
            holder.linear_Idioma.setEnabled(true);
        }
        holder.nombre_Idioma.setText(getItem(position).getNombre());
        holder.icono.setImageResource(getItem(position).getImagen());
        // The listener is replaced on each getView call, so it always carries the position of the
        // item currently shown in this row.
        holder.linear_Idioma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent =new Intent(view.getContext(), VerbosRegulares.class);
                view.getContext().startActivity(intent
                        .putExtra("pagina",position)
                .putExtra("lista",lista));
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        private TextView nombre_Idioma;
        CircleImageView icono;
        LinearLayout linear_Idioma;
        public ViewHolder(View view) {
            // The holder finds its three views by the ids used in the idioma row layout.
            this.nombre_Idioma = (TextView) view.findViewById(R.id.nombre_RadioTaxi);
            this.linear_Idioma = view.findViewById(R.id.linear_RadioTaxi);
            this.icono=view.findViewById(R.id.imagen_icono);
        }
    }

}
