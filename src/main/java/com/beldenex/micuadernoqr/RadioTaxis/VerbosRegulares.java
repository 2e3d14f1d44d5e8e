/*
 * Reads one sheet of a bundled .xls workbook with Apache POI and shows its rows through
 * ListaVerbosAdapter. onCreate prepares a vertical RecyclerView and then calls
 * readExcelFileFromAssets. That method uses the intent extras "lista" and "pagina" to pick the
 * asset file, action bar colour, title and sheet, turns each row into a verbo according to its
 * cell count, and installs the adapter with the same lista value. Any exception while reading is
 * caught and printed, and if it happens before the adapter line, no adapter is set.
 */
package com.beldenex.micuadernoqr.RadioTaxis;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.beldenex.micuadernoqr.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

public class VerbosRegulares extends AppCompatActivity {
    /**
     * Filled by readExcelFileFromAssets and handed to the adapter by reference.
     */
    ArrayList<verbo> arrayList =  new ArrayList<verbo>();
    private RecyclerView mRecyclerView;
    AssetManager assetManager;
    ListaVerbosAdapter adapter;
    TextView concepto;
    ActionBar actionBar;
    LinearLayout vertical;
    ListView lv;
    /**
     * Titles indexed by the same "pagina" value that selects the sheet, so the string array and
     * the workbook's sheets must line up entry by entry. An index past the array's end throws and
     * is swallowed by the outer catch, and the list stays empty.
     */
    String []myResArray;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verbosregulares);
        actionBar = getSupportActionBar();
        mRecyclerView= findViewById(R.id.recyclerView_verbos);
        concepto= findViewById(R.id.tct_concepto);
        // A fixed-size view plus a 20-item view cache keep recently bound rows ready without
        // rebinding them.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemViewCacheSize(20);
        mRecyclerView.setDrawingCacheEnabled(true);
        LinearLayoutManager layoutManager= new LinearLayoutManager(getApplicationContext(),LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        assetManager= getAssets();
        // Must run after assetManager and the views are assigned, since the reader uses all of
        // them.
        readExcelFileFromAssets();
    }


    public void readExcelFileFromAssets() {
        try {

            InputStream myInput;

            // A missing extra gives 0, which falls to the default branch: it opens the same
            // workbook as 8 but sets no title or colour.
            switch (getIntent().getIntExtra("lista", 0)){
                case 8:
                    myInput= assetManager.open("INGLÉS.xls");
                    myResArray = getResources().getStringArray(R.array.ingles_ayuda);
                    setTitle("" + myResArray[getIntent().getIntExtra("pagina", 0)]);
                    break;

                case 9:
                    actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FFA829AC")));
                    myResArray = getResources().getStringArray(R.array.aymara_ayuda);
                    setTitle("" + myResArray[getIntent().getIntExtra("pagina", 0)]);
                    myInput= assetManager.open("AYMARÁ.xls");
                    break;
                case 10:
                    actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#FD551E")));
                    myResArray = getResources().getStringArray(R.array.quechua_ayuda);
                    setTitle("" + myResArray[getIntent().getIntExtra("pagina", 0)]);
                    myInput= assetManager.open("QUECHUA.xls");
                    break;

                case 11:
                    actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#3CF8E7")));
                    myResArray = getResources().getStringArray(R.array.guarani_ayuda);
                    setTitle("" + myResArray[getIntent().getIntExtra("pagina", 0)]);
                    myInput= assetManager.open("GUARANÍ.xls");
                    break;

                default:
                    myInput = assetManager.open("INGLÉS.xls");
                    break;

            }

            // Create a POIFSFileSystem object
            POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);
            // Create a workbook using the File System
            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
            // Get the sheet of the requested page from workbook
            HSSFSheet mySheet = myWorkBook.getSheetAt(getIntent().getIntExtra("pagina", 0));
            /** We now need something to iterate through the rows. **/
            Iterator<Row> rowIter = mySheet.rowIterator();


            // Only sheet 19 of list 9 gets this header text. Its first sheet row is consumed and
            // never shown. A sheet with no rows makes next() throw.
            if(getIntent().getIntExtra("pagina", 0)==19 && getIntent().getIntExtra("lista", 0)==9){
                concepto.setText("El alfabeto aymara consta de\u00a026 consonantes, clasificados en  5 grupos; según el punto de articulación usados para emitir los fonemas considerados consonantes:\u00a0bilabial, dental, palatal, velar, y postvelar."
                );
                concepto.setVisibility(View.VISIBLE);
                // Consumes the first row so it never becomes a list item, because the header text
                // above takes its place.
                rowIter.next();
            }

            // Same header handling for sheet 16 of lista 11, again skipping the sheet's first row.
            if(getIntent().getIntExtra("pagina", 0)==16 && getIntent().getIntExtra("lista", 0)==11 ){
                concepto.setText("El alfabeto Guaraní esta compuesto por 12 vocales,15 consonantes simples y 6 consonantes digramas:"
                );
                concepto.setVisibility(View.VISIBLE);
                rowIter.next();
            }

            while (rowIter.hasNext()) {

                HSSFRow myRow = (HSSFRow) rowIter.next();

                Iterator<Cell> cellIter = myRow.cellIterator();

                List<String> cellStoreVector = new ArrayList<String>();

                // The cell iterator yields only cells that exist in the row, so a blank or missing
                // cell lowers the count, and later cells move down one index.
                while (cellIter.hasNext()) {
                    HSSFCell myCell = (HSSFCell) cellIter.next();
                    // toString on a numeric cell gives its double text, for example 3 becomes
                    // "3.0". That is why the two-cell case below parses and truncates the first
                    // cell.
                    cellStoreVector.add(myCell.toString());
                }
                Log.e("tananio",""+cellStoreVector.size());
                // Five cells are passed to the constructor in column order. Rows with 1, 4 or more
                // than 6 cells match none of the size checks and are dropped.
                if(cellStoreVector.size()==5){
                    verbo objetoModelo = new verbo(
                            (cellStoreVector.get(0)).trim(),
                            (cellStoreVector.get(1)).trim(),
                            (cellStoreVector.get(2)).trim(),
                            (cellStoreVector.get(3)).trim(),
                            (cellStoreVector.get(4)).trim());

                    arrayList.add(objetoModelo);
                }

                if(cellStoreVector.size()==2){
                try {
                    // For example, a row ("3.0", "word") gives verbo("word", "", "", "", "3"). A
                    // non-numeric first cell makes parsing throw, and the catch stores its trimmed
                    // text in that last slot instead.
                    int numero = (int) Double.parseDouble(cellStoreVector.get(0).trim());
                    verbo  objetoModelo = new verbo(
                            (cellStoreVector.get(1)).trim(),
                            "",
                            "",
                            "",
                            numero + "");
                    arrayList.add(objetoModelo);
                } catch (Exception e) {
                    e.printStackTrace();
                    verbo objetoModelo = new verbo(
                            (cellStoreVector.get(1)).trim(),
                            "",
                            "",
                            "",
                            (cellStoreVector.get(0)).trim());
                    arrayList.add(objetoModelo);
                }
            }

                // Cells 1 and 2 fill the first two slots, and cell 0 goes to the last slot as it
                // does for two-cell rows.
                if(cellStoreVector.size()==3){
                    verbo  objetoModelo = new verbo(
                            (cellStoreVector.get(1)).trim(),
                            (cellStoreVector.get(2)).trim(),
                            "",
                            "",
                            (cellStoreVector.get(0)).trim());
                    arrayList.add(objetoModelo);
                }
                // Cell 0 is dropped, and cells 1 to 5 fill the five slots in order.
                if(cellStoreVector.size()==6){

                    verbo  objetoModelo = new verbo(
                            (cellStoreVector.get(1)).trim(),
                            (cellStoreVector.get(2)).trim(),
                            (cellStoreVector.get(3)).trim(),
                            (cellStoreVector.get(4)).trim(),
                            (cellStoreVector.get(5)).trim());

                    arrayList.add(objetoModelo);
                }

            }

            // The same lista value is passed on so the row colours match the action bar chosen
            // above.
            adapter= new ListaVerbosAdapter( arrayList,getApplicationContext(),getIntent().getIntExtra("lista",0));
            mRecyclerView.setAdapter(adapter);
            myInput.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
