/*
 * Screen where the user reads past comments and their replies, sees an optional news banner and
 * sends a new suggestion. onCreate starts two asynchronous POSTs: one fills arrayList and creates
 * the adapter, and the other fills the news text. It then paints a two-colour gradient chosen by
 * the launching intent. Sending posts the text, and on a true answer either inserts the new
 * comment at the top of the shared list or reloads the list. Retrofit delivers these callbacks on
 * the main thread, so they touch the views directly.
 */
package com.beldenex.micuadernoqr;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Sugerencia extends AppCompatActivity {

    /**
     * Shared endpoint for all three services. The interface paths are appended to it. The system
     * property sugerencia.baseurl points it at another server, such as the stand-in in stubs/.
     */
    public static final String BASEURL=System.getProperty("sugerencia.baseurl","http://app.example/api");
    LinearLayout fondo;
    int[] colores;
    Button enviar;
    EditText sugerencia;
    private RecyclerView mRecyclerView;
    private AdapterComentario mAdapter;
    /**
     * Shared by the load callback, which appends every server comment, and the send callback,
     * which inserts at index 0; the adapter holds this same list.
     */
    List arrayList = new ArrayList();
    TextView noticia;
    /**
     * Created anew on each send and dismissed by both send callbacks.
     */
    ProgressDialog progressDialog;
    private LinearLayout mLinearNoticia;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sugerencia);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_comentarios);
        // Tells the RecyclerView that item changes do not alter its own size, so inserts do not
        // force a full relayout of it.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Both loads are asynchronous and their callbacks run after onCreate returns, so the views
        // looked up below are already assigned when the callbacks use them.
        cargarcomentarios();
        cargarNoticia();
        getSupportActionBar().hide();
        fondo=(LinearLayout) findViewById(R.id.relativesugerencia);
        enviar=(Button) findViewById(R.id.enviar_Sugerencia);
        sugerencia=(EditText) findViewById(R.id.sugerencia_text);
        noticia=(TextView) findViewById(R.id.Noticias);
        mLinearNoticia=(LinearLayout)findViewById(R.id.linearNoticia);
        colores = new int[] { getResources().getColor(R.color.color1), getResources().getColor(R.color.color2) , getResources().getColor(R.color.color3) , getResources().getColor(R.color.color4) , getResources().getColor(R.color.color5) , getResources().getColor(R.color.color6) , getResources().getColor(R.color.color7) , getResources().getColor(R.color.color8),getResources().getColor(R.color.color9)};
        // Index into the nine colours in colores. It must be 0–8, and the default is 0.
        int color =  getIntent().getIntExtra("color",0);

        // The gradient runs from the chosen colour at the top to white at the bottom; for example,
        // a color extra of 2 gives colores[2] fading to white.
        int[] colors = new int[] {
                colores[color],

                Color.WHITE
        };

        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        gradient.setCornerRadius(0f);
        fondo.setBackgroundDrawable(gradient);


        enviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is ignored without any message; text made only of spaces still passes
                // this check and is sent.
                if (!sugerencia.getText().toString().isEmpty()) {
                    // Disabling the button blocks a second send while one is in flight; every
                    // outcome of subirSuge enables it again.
                    enviar.setEnabled(false);
                    progressDialog= new ProgressDialog(Sugerencia.this);
                    progressDialog.setMessage("Enviando");
                    progressDialog.show();
                    subirSuge(sugerencia.getText().toString());
                }
            }
        });

    }



    /**
     * Posts the text as the sugerencia form field. It expects a one-line JSON object whose
     * respuesta field is the string true; any other value only re-enables the button.
     */
    public void subirSuge( final String sug){

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(BASEURL).build();
        subirSugerencia Api = restAdapter.create(subirSugerencia.class);
        Api.subirSugerencia(sug , new retrofit.Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {

                try {
                    // Only the first line of the body is read. An empty body makes row null, and
                    // the trim below then throws into the catch.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(response.getBody().in()));
                    String row = reader.readLine();
                    JSONObject jsonObject = new JSONObject(row.trim());
                    String respuesta = jsonObject.getString("respuesta");
                    if (respuesta.equals("true")){
                        Toast.makeText(getApplicationContext(),"Sugerencia enviada"  ,Toast.LENGTH_SHORT).show();
                        sugerencia.setText("");
                        enviar.setEnabled(true);

                        Calendar fecha=Calendar.getInstance();
                        String formato="yyyy-MM-dd";
                        // Dates the new row locally as zero-padded year, month and day, because
                        // the success reply carries no date.
                        SimpleDateFormat sdf=new SimpleDateFormat(formato);
                        String fclocal=sdf.format(fecha.getTime());
                        System.out.println(fclocal);

                        // A single entry may be the offline placeholder, so reload the list instead
                        if (arrayList.size()==1){
                            arrayList.clear();
                            mAdapter.notifyDataSetChanged();
                            cargarcomentarios();
                        }else {
                            // The local row has empty reply fields, so the adapter hides its reply
                            // block. notifyItemInserted(0) animates the new card in at the top
                            // before the scroll reveals it.
                            arrayList.add(0, new Comentario(fclocal, sug.trim(),"",""));
                            mAdapter.notifyItemInserted(0);
                            mRecyclerView.smoothScrollToPosition(0);
                        }

                    }else{
                        enviar.setEnabled(true);
                    }

                }catch (Exception e){
                    // Any read or JSON error ends here; the button is enabled again but the user
                    // is shown no message.
                    e.printStackTrace();
                    enviar.setEnabled(true);
                }

                // Dismissed after every success outcome, including the caught error; the failure
                // callback does the same.
                progressDialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
                enviar.setEnabled(true);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Appends each object of the server's one-line JSON array to arrayList, then builds a new
     * adapter over that list. Each object needs fecha, comentario, fechaR and respuesta, otherwise
     * getString throws and control moves to the catch.
     */
    public void cargarcomentarios(){
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(BASEURL).build();
        listarcomentarios Api = restAdapter.create(listarcomentarios.class);

        // The id field is always sent as the literal s.
        Api.miscomentarios("s", new retrofit.Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(response.getBody().in()));
                    String row = reader.readLine();
                    JSONArray array = new JSONArray(row.trim());

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        String fecha = jsonObject.getString("fecha");
                        String comentario = jsonObject.getString("comentario");
                        String fechaR = jsonObject.getString("fechaR");
                        String respuesta = jsonObject.getString("respuesta");
                        // The comment and reply text are trimmed; the two dates are stored as
                        // received.
                        arrayList.add(new Comentario(fecha, comentario.trim(),fechaR,respuesta.trim()));
                    }
                    mAdapter = new AdapterComentario(arrayList, getApplicationContext());
                    mRecyclerView.setAdapter(mAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any read or parse error a row carrying only the Sin conexión a Internet
                    // text is appended; when the list holds just that one row, the send path's
                    // size check reloads instead of inserting.
                    arrayList.add(new Comentario("", "Sin conexión a Internet","",""));
                    mAdapter = new AdapterComentario(arrayList, getApplicationContext());
                    mRecyclerView.setAdapter(mAdapter);
                }

            }

            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
                // A network failure shows the same placeholder row as a parse error.
                arrayList.add(new Comentario("", "Sin conexión a Internet","",""));
                mAdapter = new AdapterComentario(arrayList, getApplicationContext());
                mRecyclerView.setAdapter(mAdapter);
            }
        });
    }

    /**
     * Reads a one-line JSON object and shows its noticia text in the banner, hiding the banner
     * when that text is empty, unreadable, or the request fails.
     */
    public void cargarNoticia() {
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(BASEURL).build();
        listarcomentarios Api = restAdapter.create(listarcomentarios.class);

        Api.misnoticias("s",new retrofit.Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(response.getBody().in()));
                    String row = reader.readLine();
                    Log.d("cargarNoticia",  row);
                    JSONObject jsonObject = new JSONObject(row);
                    String textoNoticia = jsonObject.getString("noticia");
                    noticia.setText(textoNoticia);
                    if (textoNoticia.equals("")){
                        mLinearNoticia.setVisibility(View.GONE);
                    }else{
                        mLinearNoticia.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    mLinearNoticia.setVisibility(View.GONE);
                }

            }

            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
                mLinearNoticia.setVisibility(View.GONE);
            }
        });
    }
}
