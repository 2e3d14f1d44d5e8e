/*
 * Shows a list of English verbs as a table by turning each line of a semicolon-separated raw
 * resource into a TableRow of TextViews, one per field and at most five. onCreate sets the layout,
 * finds the table, then calls readcsv directly, so every row is built before onCreate returns. A
 * second reader builds rows the same way from the first sheet of an .xls asset using Apache POI,
 * skipping two header rows and stopping after ten data rows. ParserTask wraps readcsv in an
 * AsyncTask.
 */
package com.beldenex.micuadernoqr.verbosIngles;

import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.beldenex.micuadernoqr.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Iterator;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

public class Lista_verbos_Ingles extends AppCompatActivity {
    TableLayout tl;

    AssetManager assetManager;
    TextView mostrar;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listaverbosingles);

        // tl must be found before readcsv runs, because each row is appended to it.
        tl = findViewById(R.id.tabla);

        readcsv();

    }

    public void readExcelFileFromAssets() {
        try {
            InputStream myInput = assetManager.open("INGL\u00c9S.xls");
            // Create a POIFSFileSystem object
            POIFSFileSystem myFileSystem = new POIFSFileSystem(myInput);
            // Create a workbook using the File System
            HSSFWorkbook myWorkBook = new HSSFWorkbook(myFileSystem);
            // Get the first sheet from workbook
            HSSFSheet mySheet = myWorkBook.getSheetAt(0);

            // rowIterator returns only rows that exist in the sheet, so blank sheet rows add no
            // empty TableRow.
            Iterator<Row> rowIter = mySheet.rowIterator();

            // If the sheet has fewer than two rows, next() throws and the catch below ends the
            // read.
            rowIter.next();//omitir fila de encabezado

            rowIter.next();//omitir fila de encabezado
            // contadorReducido counts the rows added, so with repeticiones at 10 a sheet of 50
            // data rows shows only its first ten after the two headers.
            int contadorReducido=0,repeticiones=10;
           while (rowIter.hasNext() && contadorReducido<repeticiones) {

                HSSFRow myRow = (HSSFRow) rowIter.next();
                    contadorReducido++;
                    Iterator<Cell> cellIter = myRow.cellIterator();

                    TableRow tr = new TableRow(this);
                    tr.setLayoutParams(new TableRow.LayoutParams(

                            TableRow.LayoutParams.MATCH_PARENT,
                            TableRow.LayoutParams.WRAP_CONTENT)
                    );

                    // cellIterator skips undefined cells, so a row with a gap gets fewer TextViews
                    // and later values shift one column left.
                    while (cellIter.hasNext()) {
                        HSSFCell myCell = (HSSFCell) cellIter.next();
                        TextView tvCelda = new TextView(this);
                        // toString gives the cell's text form, so a numeric cell holding 3 shows
                        // as "3.0".
                        tvCelda.setText(myCell.toString());
                        tvCelda.setGravity(Gravity.LEFT);

                        // A weight of 1.0f on each cell makes the columns share the row's width.
                        TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1.0f);

                        tvCelda.setLayoutParams(lp);


                        tr.addView(tvCelda);

                    }

                    TableLayout.LayoutParams tla = new TableLayout.LayoutParams(
                            TableLayout.LayoutParams.MATCH_PARENT,
                            TableLayout.LayoutParams.MATCH_PARENT);
                    tl.addView(tr, tla);
            }
            // The stream is closed and the dialog dismissed only when the whole read succeeds; any
            // exception jumps past both.
            myInput.close();
            progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void readcsv(){
        String line;
        InputStream is = getResources().openRawResource(R.raw.ingles);
        // UTF-8 is named explicitly so accented text decodes the same whatever the platform
        // default is.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")));
        try {
                while ((line = reader.readLine()) != null) {
                // split drops trailing empty strings, so "a;b;;" gives two fields and a line
                // without ";" gives one.
                String[] columnas = line.split(";");

                TableRow tr = new TableRow(this);
                tr.setLayoutParams(new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    TableRow.LayoutParams.WRAP_CONTENT)
                );
                // Extra fields past the fifth are ignored, and short lines simply produce fewer
                // cells.
                for(int i=0; i<5 && i<columnas.length; i++) { //Columnas
                    TextView tvCelda = new TextView(this);
                    tvCelda.setText(columnas[i]);
                    tvCelda.setGravity(Gravity.LEFT);
                    tvCelda.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                    tr.addView(tvCelda);
                }


                TableLayout.LayoutParams tla = new TableLayout.LayoutParams(
                        TableLayout.LayoutParams.MATCH_PARENT,
                        TableLayout.LayoutParams.MATCH_PARENT
                );
                tl.addView(tr, tla);
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            try {
                // Closing the reader also closes the raw resource stream beneath it.
                reader.close();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * doInBackground only calls readcsv, and the other two callbacks only call super.
     */
    public class ParserTask extends AsyncTask<Void, Void, Void>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            readcsv();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);}
    }
}
