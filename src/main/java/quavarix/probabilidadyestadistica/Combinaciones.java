/*
 * Computes the number of combinations of n items taken r at a time from two text fields and shows
 * the formula with the entered values and the result. The button listener does all the work: it
 * parses n and r into the n1 and n2 fields, rejects r greater than n or either value above 170,
 * and passes the pair to mathOperaciones.combinaciones. It formats the returned double for display
 * and then hides the soft keyboard.
 */
package quavarix.probabilidadyestadistica;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class Combinaciones extends Activity {

    /**
     * Hold the last parsed n and r; they are overwritten on every press of the button.
     */
    int n1,n2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combinaciones);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        findViewById(R.id.textView).requestFocus();

        Button calcular = (Button) findViewById(R.id.calcComb);
        calcular.setOnClickListener(new View.OnClickListener(){

            public void onClick(View v) {
                EditText num1 = (EditText) findViewById(R.id.n1);
                EditText num2 = (EditText) findViewById(R.id.n2);
                String numero1 = num1.getText().toString();
                String numero2 = num2.getText().toString();
                // An empty field counts as zero, so an empty n with an empty r gives C(0,0)
                // instead of a parse error; a number too long for an int is over the size limit.
                if(numero1.equals("")) numero1 = "0";
                if(numero2.equals("")) numero2 = "0";
                try {
                n1 = Integer.parseInt(numero1);
                n2 = Integer.parseInt(numero2);
                } catch (NumberFormatException e) {
                    ((TextView) findViewById(R.id.pasos)).setText(getResources().getString(R.string.errNumComb));
                    // Returns before the range checks, so the keyboard stays open after this
                    // error.
                    return;
                }
                TextView pasosTxt = (TextView) findViewById(R.id.pasos);
                // The check r > n comes first, so for n = 5 and r = 8 the order error is shown
                // rather than the size error.
                if(n2>n1){
                    pasosTxt.setText(getResources().getString(R.string.errorComb));
                }else if(n1>170 || n2>170){
                    pasosTxt.setText(getResources().getString(R.string.errNumComb));
                }
                else {
                    mathOperaciones oper = new mathOperaciones();
                    double resultado = oper.combinaciones(n1,n2);
                    pasosTxt.setVisibility(View.VISIBLE);

                    DecimalFormatSymbols simbolo = new DecimalFormatSymbols();
                    simbolo.setDecimalSeparator('.');
                    simbolo.setGroupingSeparator(',');
                    DecimalFormat dosDecim;
                    // Math.round gives a long that widens to double, so Double.toString yields
                    // text such as "10.0" for 10. From 10^7 up it gives scientific text such as
                    // "1.0E7". Only a long digit string pushes the length past 12 and selects the
                    // exponent pattern, which keeps three integer digits before the E.
                    if(Double.toString(Math.round(resultado)).length()>12)
                        dosDecim = new DecimalFormat("000.##E0",simbolo);
                    else dosDecim = new DecimalFormat("###,###.##",simbolo);
                    // The explanation text repeats the raw field strings, so an empty field
                    // appears as 0 because it was replaced earlier.
                    pasosTxt.setText(getResources().getString(R.string.expforcomb)+"\nn!/(n-r)!\u2022r!\n"+getResources().getString(R.string.expforcomb2)+"\n"+numero1
                            + "! / (" + numero1 + "-" + numero2 + ")! \u2022" + numero2 + "!\n"
                            + getResources().getString(R.string.expformcomb3)+"\n\n"+dosDecim.format(resultado));
                }
                // Runs after every branch except the parse error, so the keyboard closes whether a
                // result or an error is shown.
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig){
        super.onConfigurationChanged(newConfig);

    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_combinaciones, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }
}
