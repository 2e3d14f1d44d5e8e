/*
 * Shows a list of verbo items in a RecyclerView, one row each, with present, past, participle,
 * meaning and pronunciation texts. Two TextToSpeech engines are created on the first bind and
 * shared by every row. The first is set to Locale.US and speaks the first four fields; the second
 * is set to a Spanish-Mexico locale and speaks the pronunciation. Tapping a text speaks that
 * item's field in lowercase, cutting off anything already speaking. Row 0 gets a speaker icon on
 * every field and its own background, and the other rows alternate between two colors by position
 * parity.
 */
package com.beldenex.micuadernoqr.ListaAymara;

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
import com.beldenex.micuadernoqr.RadioTaxis.verbo;

import java.util.List;
import java.util.Locale;

public class ListaVerbosAdapter extends RecyclerView.Adapter<ListaVerbosAdapter.MyViewHolder>{
    /**
     * The list passed in is kept as given, not copied, so changes made to it by the caller show
     * here once the adapter is notified.
     */
    private List<verbo> items;
    private  Context context;
    /**
     * Both stay null until the first onBindViewHolder call, and both are created together there.
     */
    private TextToSpeech textToSpeech,textToSpeechE;
    public ListaVerbosAdapter(List<verbo> items, Context context) {
        this.items = items;
        this.context = context;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the five text views and the row container once per inflated row, so rebinding a
     * recycled row skips findViewById.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView presente,pasado,participio,significado,pronunciacion;
        private LinearLayout linear;
        public MyViewHolder(View view) {
            super(view);
            this.presente = view.findViewById(R.id.tw_presente);
            this.pasado = view.findViewById(R.id.tw_pasado);
            this.participio = view.findViewById(R.id.tw_participio);
            this.significado = view.findViewById(R.id.tw_significado);
            this.pronunciacion = view.findViewById(R.id.tw_pronun);
            this.linear = view.findViewById(R.id.linear_verbos);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, but passing parent
        // still lets the layout params from verbo apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.verbo, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Both engines are created on the first bind and kept for the later ones. Click listeners
        // read the fields when tapped.
        if (textToSpeech == null) {
            // Setup finishes asynchronously, and the language is set only inside onInit once the
            // status is SUCCESS.
            textToSpeech = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        // An unsupported locale or one with missing data is only logged, and the
                        // engine is kept in both cases.
                        int result = textToSpeech.setLanguage(Locale.US);
                        if (result == TextToSpeech.LANG_MISSING_DATA
                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            Log.e("TTS","The Language is not supported!");
                        } else {
                            Log.i("TTS","Language Supported.");
                        }
                        Log.i("TTS","Initialization success.");
                    } else {
                        // The only sign of a failed setup that the user sees is this short toast.
                        Toast.makeText(context, "TTS Initialization failed!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            textToSpeechE = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    if (status == TextToSpeech.SUCCESS) {
                        // The locale is built from the three-letter codes "spa" and "MEX".
                        Locale spanishMexico = new Locale("spa","MEX");
                        int result = textToSpeechE.setLanguage(spanishMexico);
                        if (result == TextToSpeech.LANG_MISSING_DATA
                                || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                            Log.e("TTS","The Language is not supported!");
                        } else {
                            Log.i("TTS","Language Supported.");
                        }
                        Log.i("TTS","Initialization success.");
                    } else {
                        Toast.makeText(context, "TTS Initialization failed!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        holder.presente.setText(items.get(position).getPresente());
        holder.presente.setVisibility(View.VISIBLE);
        // Visibility is set in both branches because holders are recycled, and a view hidden for
        // one item would otherwise stay hidden for the next. The text is set even when the view is
        // hidden.
        if( items.get(position).getPasado().equals("")){
            holder.pasado.setVisibility(View.GONE);
        } else {
            holder.pasado.setVisibility(View.VISIBLE);
        }
        holder.pasado.setText(items.get(position).getPasado());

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

        // The pronunciation is always shown, even when empty, unlike the three fields above it.
        holder.pronunciacion.setText(items.get(position).getPronunciacion());
        holder.pronunciacion.setVisibility(View.VISIBLE);

        // A new listener replaces the old one on every bind. It captures this bind's position and
        // reads the item only when tapped, so it speaks the list's current content at that index.
        holder.presente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textToSpeech.speak(items.get(position).getPresente().toLowerCase(),
                        TextToSpeech.QUEUE_FLUSH,
                        null);
            }
        });
        holder.pasado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textToSpeech.speak(items.get(position).getPasado().toLowerCase(),
                        TextToSpeech.QUEUE_FLUSH,
                        null);
            }
        });
        holder.participio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textToSpeech.speak(items.get(position).getParticipio().toLowerCase(),
                        TextToSpeech.QUEUE_FLUSH,
                        null);
            }
        });
        holder.significado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textToSpeech.speak(items.get(position).getSignificado().toLowerCase(),
                        TextToSpeech.QUEUE_FLUSH,
                        null);
            }
        });
        holder.pronunciacion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only this field uses the second engine, the one set to the Spanish-Mexico
                // locale.
                textToSpeechE.speak(items.get(position).getPronunciacion().toLowerCase(),
                        TextToSpeech.QUEUE_FLUSH,
                        null);
            }
        });
        // The third argument of setCompoundDrawablesWithIntrinsicBounds is the right-hand
        // drawable, so row 0 shows the speaker icon after each text.
        if(position==0) {
            holder.linear.setBackgroundColor(Color.parseColor("#d8000000"));
            holder.presente.setCompoundDrawablesWithIntrinsicBounds(0,0 ,
                    R.drawable.ic_volume_up_black_24dp, 0);

            holder.pasado.setCompoundDrawablesWithIntrinsicBounds(0,0 ,
                    R.drawable.ic_volume_up_black_24dp, 0);

            holder.participio.setCompoundDrawablesWithIntrinsicBounds(0,0 ,
                    R.drawable.ic_volume_up_black_24dp, 0);

            holder.significado.setCompoundDrawablesWithIntrinsicBounds(0,0 ,
                    R.drawable.ic_volume_up_black_24dp, 0);

            holder.pronunciacion.setCompoundDrawablesWithIntrinsicBounds(0,0 ,
                    R.drawable.ic_volume_up_black_24dp, 0);
        }else{
            // All four drawables are cleared so that a holder reused from row 0 loses its icons.
            holder.presente.setCompoundDrawablesWithIntrinsicBounds(0,0 ,
                    0, 0);

            holder.pasado.setCompoundDrawablesWithIntrinsicBounds(0,0 ,
                    0, 0);

            holder.participio.setCompoundDrawablesWithIntrinsicBounds(0,0 ,
                    0, 0);

            holder.significado.setCompoundDrawablesWithIntrinsicBounds(0,0 ,
                    0, 0);

            holder.pronunciacion.setCompoundDrawablesWithIntrinsicBounds(0,0 ,
                    0, 0);

            // For example, position 2 gets the first color and position 3 the second; position 0
            // never reaches this branch.
            if ( position % 2 == 0){
                holder.linear.setBackgroundColor(Color.parseColor("#D11557"));
            }else{
                holder.linear.setBackgroundColor(Color.parseColor("#F8BBD0"));
            }
        }
    }

}
