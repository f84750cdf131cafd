/*
 * Builds a column of numeric text fields at startup, and on each button press gathers the numbers
 * in them, sorts them and reports the count, the sorted list, the sum, the mode with its
 * frequency, the median and the mean. Sum, median and mean come from the mathOperaciones helper,
 * and the mode is found here over the sorted list. The numeros list is shared by the click handler
 * and the erase menu item, and both empty it. As on the regression screen, contC makes the first
 * back press after a calculation clear the result instead of leaving.
 */
package quavarix.probabilidadyestadistica;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;

public class modMedProm extends Activity {

    /**
     * Sets the number of generated fields and the list's initial capacity.
     */
    private static final int MAX = 250;

    /**
     * Refilled on each click and emptied at the end of it and on erase; without that clear, a
     * second click would add every value again.
     */
    private ArrayList<Double> numeros=new ArrayList<>(MAX);
    private EditText[] edtArray= new EditText[MAX];
    mathOperaciones operaciones = new mathOperaciones();

    boolean contC = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mod_med_prom);

        LinearLayout layout= findViewById(R.id.scroll);

        for(int i=0; i<MAX; i++)
        {
            edtArray[i] = new EditText(this);
            edtArray[i].setBackgroundResource(R.drawable.relleno);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 10, 0, 10);
            edtArray[i].setLayoutParams(layoutParams);

            edtArray[i].setSingleLine();

            // The listener is built to accept signed decimals: digits, a sign and a decimal point.
            edtArray[i].setKeyListener(DigitsKeyListener.getInstance(true,true));
            // Each id equals the array index, so setNextFocusDownId(i + 1) below points at the
            // next field without a lookup.
            edtArray[i].setId(i);
        }
        for(int i=0; i<MAX-1; i++)
        {
            edtArray[i].setNextFocusDownId(i + 1);
            layout.addView(edtArray[i]);
        }

        AdView mAdView =  findViewById(R.id.adView);
        // The emulator is registered as a test device, so ads requested there are test ads.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
        mAdView.loadAd(adRequest);


        findViewById(R.id.mira).requestFocus();


        Button boton = (Button) findViewById(R.id.boon);

        boton.setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                contC = false;
                // Only entries that operaciones.isNumeric accepts are parsed; blank or rejected
                // fields are skipped without any message.
                for(EditText editText:edtArray) {
                    if(operaciones.isNumeric(editText.getText().toString())) {
                        numeros.add(Double.parseDouble(editText.getText().toString()));
                    }
                }

                // Sorting prints the list in ascending order, places equal values next to each
                // other and hands mediana an ordered list.
                Collections.sort(numeros);
                TextView explic = (TextView) findViewById(R.id.eex);
                explic.setText("");

                explic.setText(numeros.size() + " " +getResources().getString(R.string.orysum)+"\n");

                for(int i=0;i<numeros.size();i++) {
                    explic.setText(explic.getText().toString() + String.valueOf(numeros.get(i)) +"   ");
                }

                explic.setText(explic.getText().toString() + "\n\n" +getResources().getString(R.string.sum));
                explic.setText(explic.getText().toString() + operaciones.suma(numeros) );


                //calcula la moda

                int frecuenciaModa=0;
                // A placeholder only; moda is printed only when some value occurs more than once.
                double moda=-1;

                // Counts each value plus its equal later values. The strict > keeps the first, and
                // so smallest, of tied modes. For [1,2,2,3,3], 2 reaches 2 at i=1, and 3 also
                // reaches 2 at i=3 but is not greater, so the mode is 2 with frequency 2. With
                // zero or one number the loop never runs, and no mode is reported.
                for (int i=0; i<numeros.size()-1; i++){
                    int frecuenciaTemp=1;
                    for (int j=i+1; j<numeros.size(); j++)
                        if(numeros.get(i).doubleValue() == numeros.get(j).doubleValue())
                            frecuenciaTemp++;
                    if (frecuenciaTemp>frecuenciaModa) {
                        frecuenciaModa=frecuenciaTemp;
                        moda=numeros.get(i);
                    }
                }

                if(frecuenciaModa>1)
                    explic.setText(explic.getText()+"\n"+getResources().getString(R.string.moda)+" " + moda+"\n"+getResources().getString(R.string.frec)+" " + frecuenciaModa);
                else
                    explic.setText(explic.getText()+"\n"+getResources().getString(R.string.nomod));


                //termina el calcula de la moda


                // An empty list has no median.
                if(!numeros.isEmpty())
                explic.setText(explic.getText() +"\n"+getResources().getString(R.string.mediana) + operaciones.mediana(numeros));

                explic.setText(explic.getText() + " \n"+getResources().getString(R.string.media)+operaciones.promedio(numeros));




                numeros.clear();

                findViewById(R.id.mira).requestFocus();

                //Escode el teclado
                InputMethodManager ots=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                ots.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

            }
        });

    }//termina onCreate


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_mod_med_prom, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        int id = item.getItemId();

        // Erase clears the result text, the generated fields and the list, and leaves contC as it
        // is.
        if (id == R.id.borrar) {
            TextView t=(TextView) findViewById(R.id.eex);
            t.setText("");

            for(int i=0; i<MAX-1; i++)
            {
                edtArray[i].setText("");
            }
            numeros.clear();

            findViewById(R.id.eex).requestFocus();

            InputMethodManager ots=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            ots.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The first back press after a calculation clears the result, shows a hint and rearms
        // contC; the next one leaves through the superclass.
        if(contC){
            super.onBackPressed();
        }else if(contC==false){
            TextView t=(TextView) findViewById(R.id.eex);
            t.setText("");

            Toast toast1 = Toast.makeText(getApplicationContext(),getResources().getString(R.string.presiona), Toast.LENGTH_SHORT);
            toast1.show();
            contC = true;
        }else{
            super.onBackPressed();
        }
    }
}
