/*
 * Full-screen camera scanner that turns a scanned code's text into a screen to open. The scanner
 * view is created in onCreate, bound to this activity and started in onResume, and stopped in
 * onPause, so the camera is held only while the screen is visible. handleResult compares the text
 * with eleven fixed codes and launches the matching screen with the code's number as the lista
 * extra. It then restarts the preview so the next code can be read.
 */
package com.beldenex.micuadernoqr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.google.zxing.Result;
import com.beldenex.micuadernoqr.ListaIngles.ListaIdiomas;
import com.beldenex.micuadernoqr.RadioTaxis.VerbosRegulares;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class leerQR extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    private ZXingScannerView mScannerView;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        mScannerView = new ZXingScannerView(this);   // Programmatically initialize the scanner view
        setContentView(mScannerView);
    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();          // Start camera on resume
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();           // Stop camera on pause
    }

    @Override
    public void handleResult(Result rawResult) {
        Log.v("ssss", rawResult.getText()); // Prints scan results
        Log.v("ssss", rawResult.getBarcodeFormat().toString()); // Prints the scan format (qrcode, pdf417 etc.)
        try {
            // Codes 001 to 007 open webview and 008 to 011 open ListaIdiomas, each passing the
            // code's number as lista; for example, text 009 starts ListaIdiomas with lista 9. Any
            // other text matches nothing, and no screen opens.
            if ("001".equals(rawResult.getText())) {

                startActivity(new Intent(this, webview.class).putExtra("lista", 1));
            }
            if ("002".equals(rawResult.getText())) {

                startActivity(new Intent(this, webview.class).putExtra("lista", 2));
            }
            if ("003".equals(rawResult.getText())) {

                startActivity(new Intent(this, webview.class).putExtra("lista", 3));
            }
            if ("004".equals(rawResult.getText())) {

                startActivity(new Intent(this, webview.class).putExtra("lista", 4));
            }
            if ("005".equals(rawResult.getText())) {

                startActivity(new Intent(this, webview.class).putExtra("lista", 5));
            }
            if ("006".equals(rawResult.getText())) {

                startActivity(new Intent(this, webview.class).putExtra("lista", 6));
            }
            if ("007".equals(rawResult.getText())) {

                startActivity(new Intent(this, webview.class).putExtra("lista", 7));
            }
            if ("008".equals(rawResult.getText())) {

                startActivity(new Intent(this, ListaIdiomas.class).putExtra("lista", 8));
            }
            if ("009".equals(rawResult.getText())) {

                startActivity(new Intent(this, ListaIdiomas.class).putExtra("lista", 9));
            }
            if ("010".equals(rawResult.getText())) {

                startActivity(new Intent(this, ListaIdiomas.class).putExtra("lista", 10));
            }
            if ("011".equals(rawResult.getText())) {

                startActivity(new Intent(this, ListaIdiomas.class).putExtra("lista", 11));
            }


        }catch (Exception e){
            // If starting a screen throws, VerbosRegulares is opened instead, with request code 0.
            startActivityForResult(new Intent(this,VerbosRegulares.class), 0);

        }


        // The scanner pauses its preview after delivering a result, so this call is what lets a
        // further code be scanned.
        mScannerView.resumeCameraPreview(this);// Resume scanning
    }

}
