/*
 * Binds a list of verbo records to rows inflated from R.layout.verbo, filling five text views per
 * row and hiding pasado, participio and significado when their text is empty. The lista value
 * given at construction picks the mode: for 8, two TextToSpeech engines are created on the first
 * bind, and tapping a field speaks its lowercased text, with pronunciacion using the second engine
 * and the other four fields the first. Row 0 is styled as a header with one fixed background.
 * Other rows alternate between two backgrounds chosen by position parity, and the colour pair
 * depends on lista (8, 9, 10 or 11).
 */
package com.beldenex.micuadernoqr.RadioTaxis;

import android.content.Context;
import android.graphics.Color;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldenex.micuadernoqr.R;

import java.util.List;
import java.util.Locale;

public class ListaVerbosAdapter extends RecyclerView.Adapter<ListaVerbosAdapter.MyViewHolder> {
    /**
     * Held by reference, so getItemCount and every bind read the caller's list as it is at that
     * moment.
     */
    private List<verbo> items;
    private Context context;
    /**
     * Mode selector: 8 enables speech and the speaker icons, and 9, 10 and 11 only change the row
     * colours. Any other value leaves non-header rows with no background set here.
     */
    private  int lista;

    public ListaVerbosAdapter(List<verbo> items, Context context,int lista) {
        this.items = items;
        this.context = context;
        this.lista=lista;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ListaVerbosAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.verbo, parent, false);
        return new MyViewHolder(itemView);
    }
    /**
     * Engine for the pronunciacion field, set to a Spanish locale once its init succeeds.
     */
    private TextToSpeech textToSpeechE;
    /**
     * Engine for presente, pasado, participio and significado, set to Locale.US once its init
     * succeeds.
     */
    private TextToSpeech textToSpeech;

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Speech mode. The engines are created before any listener is attached, so the click
        // handlers below always find non-null engines.
        if(lista==8){
            // Both engines are created on the first bind and kept for the later ones.
            if (textToSpeech == null) {
                textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            // The language can only be set inside onInit after SUCCESS. An
                            // unsupported or missing language is only logged, and the engine is
                            // kept either way.
                            int result = textToSpeech.setLanguage(Locale.US);

                            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                Log.e("TTS", "The Language is not supported!");
                            } else {
                                Log.i("TTS", "Language Supported.");
                            }

                            Log.i("TTS", "Initialization success.");
                        } else {
                            // Init failure is shown to the user as a toast, and the engine object
                            // stays assigned.
                            Toast.makeText(context, "TTS Initialization failed!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                textToSpeechE = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        if (status == TextToSpeech.SUCCESS) {
                            // Locale built from a language code and a country code; setLanguage
                            // reports through its result whether the device can speak it.
                            Locale localSpanish=new Locale("spa", "MEX");
                            int result = textToSpeechE.setLanguage(localSpanish);

                            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                                Log.e("TTS", "The Language is not supported!");
                            } else {
                                Log.i("TTS", "Language Supported.");
                            }

                            Log.i("TTS", "Initialization success.");
                        } else {
                            Toast.makeText(context, "TTS Initialization failed!", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            holder.presente.setText(items.get(position).getPresente());
            holder.presente.setVisibility(View.VISIBLE);
            // Visibility is set on both branches because holders are recycled: a view left GONE by
            // a row with an empty pasado must become visible again for a row that has one. A null
            // value here would throw, so the getters must return strings.
            if(items.get(position).getPasado().equals("")){
                holder.pasado.setVisibility(View.GONE);
            } else {
                holder.pasado.setVisibility(View.VISIBLE);
            }
            holder.pasado.setText( items.get(position).getPasado());
            if(items.get(position).getParticipio().equals("")){
                holder.participio.setVisibility(View.GONE);
            } else {
                holder.participio.setVisibility(View.VISIBLE);
            }
            holder.participio.setText(items.get(position).getParticipio());

            if(items.get(position).getSignificado().equals("")){
                holder.significado.setVisibility(View.GONE);
            } else {
                holder.significado.setVisibility(View.VISIBLE);
            }
            holder.significado.setText(items.get(position).getSignificado());
            // Unlike the three fields above, pronunciacion is always shown, even when its text is
            // empty.
            holder.pronunciacion.setText(items.get(position).getPronunciacion());
            holder.pronunciacion.setVisibility(View.VISIBLE);

            // Listeners are replaced on every bind so a recycled holder speaks the row it now
            // shows. QUEUE_FLUSH drops whatever is still being spoken, so a new tap cuts off the
            // previous word.
            holder.presente.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textToSpeech.speak(items.get(position).getPresente().toLowerCase(), TextToSpeech.QUEUE_FLUSH, null);
                }
            });


            holder.pasado.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textToSpeech.speak(items.get(position).getPasado().toLowerCase(), TextToSpeech.QUEUE_FLUSH, null);
                }
            });

            holder.participio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textToSpeech.speak(items.get(position).getParticipio().toLowerCase(), TextToSpeech.QUEUE_FLUSH, null);
                }
            });


            holder.significado.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textToSpeech.speak(items.get(position).getSignificado().toLowerCase(), TextToSpeech.QUEUE_FLUSH, null);
                }
            });

            holder.pronunciacion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only this field uses the Spanish-locale engine.
                    textToSpeechE.speak(items.get(position).getPronunciacion().toLowerCase(), TextToSpeech.QUEUE_FLUSH, null);
                }
            });
            // The four drawable arguments are left, top, right and bottom, so the speaker icon
            // appears after the text of each field on the header row only.
            if (position == 0) {
                holder.linear.setBackgroundColor(Color.parseColor("#d8000000"));

                holder.presente.setCompoundDrawablesWithIntrinsicBounds( 0, 0,R.drawable.ic_volume_up_black_24dp,0);
                holder.pasado.setCompoundDrawablesWithIntrinsicBounds( 0, 0,R.drawable.ic_volume_up_black_24dp,0);
                holder.participio.setCompoundDrawablesWithIntrinsicBounds( 0, 0,R.drawable.ic_volume_up_black_24dp,0);
                holder.significado.setCompoundDrawablesWithIntrinsicBounds( 0, 0,R.drawable.ic_volume_up_black_24dp,0);
                holder.pronunciacion.setCompoundDrawablesWithIntrinsicBounds( 0, 0,R.drawable.ic_volume_up_black_24dp,0);

            } else {
                // Clearing the icons is needed because a holder that once showed row 0 may be
                // reused for another row.
                holder.presente.setCompoundDrawablesWithIntrinsicBounds( 0, 0,0,0);
                holder.pasado.setCompoundDrawablesWithIntrinsicBounds( 0, 0,0,0);
                holder.participio.setCompoundDrawablesWithIntrinsicBounds( 0, 0,0,0);
                holder.significado.setCompoundDrawablesWithIntrinsicBounds( 0, 0,0,0);
                holder.pronunciacion.setCompoundDrawablesWithIntrinsicBounds( 0, 0,0,0);

                // For example, position 1 is odd and gets the second colour, and position 2 is
                // even and gets the first. The header at position 0 never reaches this test.
                if (position % 2 == 0) {
                    holder.linear.setBackgroundColor(Color.parseColor("#D11557"));
                } else {
                    holder.linear.setBackgroundColor(Color.parseColor("#F8BBD0"));
                }
            }
        }else{
            // Same field binding as the speech mode, but no listeners or icons are set.
            holder.presente.setText(items.get(position).getPresente());
            holder.presente.setVisibility(View.VISIBLE);
            if(items.get(position).getPasado().equals("")){
                holder.pasado.setVisibility(View.GONE);
            } else {
                holder.pasado.setVisibility(View.VISIBLE);
            }
            holder.pasado.setText( items.get(position).getPasado());
            if(items.get(position).getParticipio().equals("")){
                holder.participio.setVisibility(View.GONE);
            } else {
                holder.participio.setVisibility(View.VISIBLE);
            }
            holder.participio.setText(items.get(position).getParticipio());
            if(items.get(position).getSignificado().equals("")){
                holder.significado.setVisibility(View.GONE);
            } else {
                holder.significado.setVisibility(View.VISIBLE);
            }
            holder.significado.setText(items.get(position).getSignificado());
            holder.pronunciacion.setText(items.get(position).getPronunciacion());
            holder.pronunciacion.setVisibility(View.VISIBLE);
            if (position == 0) {
                holder.linear.setBackgroundColor(Color.parseColor("#d8000000"));
            } else {

                // Each supported lista has its own even/odd colour pair. Other values match no
                // case and set nothing.
                switch (lista){
                    case 9:
                        if(position%2==0){
                            holder.linear.setBackgroundColor(Color.parseColor("#FFA829AC"));
                        }else{
                            holder.linear.setBackgroundColor(Color.parseColor("#FFEA7EF8"));
                        }
                        break;
                    case 10:
                        if(position%2==0){
                            holder.linear.setBackgroundColor(Color.parseColor("#FD551E"));
                        }else{
                            holder.linear.setBackgroundColor(Color.parseColor("#FF7B52"));
                        }
                        break;
                    case 11:
                        if(position%2==0){
                            holder.linear.setBackgroundColor(Color.parseColor("#009688"));
                        }else{
                            holder.linear.setBackgroundColor(Color.parseColor("#3CF8E7"));
                        }
                        break;


                }
            }
        }



    }

    /**
     * Looks up the six views once per inflated row, so later binds reuse them without searching
     * the layout again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView presente;
        private TextView pasado;
        private TextView participio;
        private TextView significado;
        private TextView pronunciacion;
        private LinearLayout linear;

        public MyViewHolder(View view) {
            super(view);
            //Definicion de las vistas del item
            presente =  view.findViewById(R.id.tw_presente);
            pasado=  view.findViewById(R.id.tw_pasado);
            participio= view.findViewById(R.id.tw_participio);
            significado = view.findViewById(R.id.tw_significado);
            pronunciacion = view.findViewById(R.id.tw_pronun);
            linear=view.findViewById(R.id.linear_verbos);

        }
    }
}
