/*
 * Computes the three quartiles of grouped data entered in up to ten class rows, each with a lower
 * limit, an upper limit and a frequency. The calculate button's listener, set up in onCreate,
 * checks that the rows are complete, fills the cumulative-frequency fields, then writes each
 * quartile's position and its interpolated value into the explanation view. The contC flag is
 * cleared by a calculation or by the clear menu item, and onBackPressed reads it: while it is
 * cleared a back press only empties the explanation and shows a hint; while it is set a back press
 * starts the inicio activity. The menu can also clear every field or open CuartilesNoAg.
 */
package quavarix.probabilidadyestadistica;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class cuartilesAgrup extends Activity {

    /**
     * True until a calculation or a clear runs; onBackPressed reads it to choose between emptying
     * the result and leaving for inicio, and sets it back to true.
     */
    boolean contC=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cuartiles_agrup);

        //ADs
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
        //ADs

        //boton calcular
        Button boton = (Button)findViewById(R.id.botn);
        // Each click rebuilds every array and counter from the current field text, so nothing from
        // an earlier click carries over except the text already written into the Fi fields.
        boton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Set even when validation fails below, so the next back press empties the
                // explanation instead of leaving.
                contC=false;
                //asignar los edit text a los respectivos id
                int cont=10;
        TextView [] Li = new TextView[cont];
        TextView [] Ls = new TextView[cont];
        TextView [] fi = new TextView[cont];
        TextView [] Fi = new TextView[cont];
        // These arrays have one more slot than there are rows; that extra slot stays 0.
        double [] nli= new double[cont+1];
        double [] nls= new double[cont+1];
        double [] nfi= new double[cont+1];
        double [] nFi= new double[cont+1];
        int cantNumLi=0;
        int cantNumLs=0;
        int cantNumfi=0;
        // Index of the last row whose fi is filled; the cumulative sum and the quartile search
        // both stop at it.
        int ultimaFila=0;
        // Counts the rows where all three inputs are present; it is compared with the column
        // counts below.
        int cantFilas=0;
        Li[0] = (EditText) findViewById(R.id.li1);
        Li[1] = (EditText) findViewById(R.id.li2);
        Li[2] = (EditText) findViewById(R.id.li3);
        Li[3] = (EditText) findViewById(R.id.li4);
        Li[4] = (EditText) findViewById(R.id.li5);
        Li[5] = (EditText) findViewById(R.id.li6);
        Li[6] = (EditText) findViewById(R.id.li7);
        Li[7] = (EditText) findViewById(R.id.li8);
        Li[8] = (EditText) findViewById(R.id.li9);
        Li[9] = (EditText) findViewById(R.id.li10);
        Ls[0] = (EditText) findViewById(R.id.ls1);
        Ls[1] = (EditText) findViewById(R.id.ls2);
        Ls[2] = (EditText) findViewById(R.id.ls3);
        Ls[3] = (EditText) findViewById(R.id.ls4);
        Ls[4] = (EditText) findViewById(R.id.ls5);
        Ls[5] = (EditText) findViewById(R.id.ls6);
        Ls[6] = (EditText) findViewById(R.id.ls7);
        Ls[7] = (EditText) findViewById(R.id.ls8);
        Ls[8] = (EditText) findViewById(R.id.ls9);
        Ls[9] = (EditText) findViewById(R.id.ls10);
        fi[0] = (EditText) findViewById(R.id.fi1);
        fi[1] = (EditText) findViewById(R.id.fi2);
        fi[2] = (EditText) findViewById(R.id.fi3);
        fi[3] = (EditText) findViewById(R.id.fi4);
        fi[4] = (EditText) findViewById(R.id.fi5);
        fi[5] = (EditText) findViewById(R.id.fi6);
        fi[6] = (EditText) findViewById(R.id.fi7);
        fi[7] = (EditText) findViewById(R.id.fi8);
        fi[8] = (EditText) findViewById(R.id.fi9);
        fi[9] = (EditText) findViewById(R.id.fi10);

        Fi[0] = (EditText) findViewById(R.id.ffi1);
        Fi[1] = (EditText) findViewById(R.id.ffi2);
        Fi[2] = (EditText) findViewById(R.id.ffi3);
        Fi[3] = (EditText) findViewById(R.id.ffi4);
        Fi[4] = (EditText) findViewById(R.id.ffi5);
        Fi[5] = (EditText) findViewById(R.id.ffi6);
        Fi[6] = (EditText) findViewById(R.id.ffi7);
        Fi[7] = (EditText) findViewById(R.id.ffi8);
        Fi[8] = (EditText) findViewById(R.id.ffi9);
        Fi[9] = (EditText) findViewById(R.id.ffi10);


                // Only non-empty fields are counted. Later loops read the rows up to the last
                // filled fi, so a blank row between filled ones counts as a class with no data.
                for (int i = 0; i < cont; i++) {
                    if (!(Li[i].getText().toString().equals(""))) {

                        cantNumLi++;
                    }

                    if (!(Ls[i].getText().toString().equals(""))) {

                        cantNumLs++;
                    }
                    if (!(fi[i].getText().toString().equals(""))) {

                        cantNumfi++;
                        // Overwritten on each filled row, so after the loop it holds the highest
                        // filled index.
                        ultimaFila = i;
                    }
                    if (!(Li[i].getText().toString().equals("")) && !(Ls[i].getText().toString().equals("")) && !(fi[i].getText().toString().equals(""))) {

                        cantFilas++;
                    }
                }
        TextView expli = (TextView) findViewById(R.id.exp);
        // Cleared first because every later step appends to the text already shown.
        expli.setText("");
        // Every class needs both limits and a frequency in its row; if the three counts differ,
        // a row lacks one of them, or all are empty, only the message is shown.
        if(cantNumLs==cantNumLi){
            // Example: three complete rows give counts 3, 3, 3 and cantFilas 3 and the calculation
            // runs; if one of those rows lacked Ls, cantNumLs would be 2, the outer test would
            // fail and the catlslifi message would be shown.
            if(cantNumLs==cantNumfi && cantNumfi>0 && cantNumfi==cantFilas){

                // Every field is parsed before any output is written, so a bad number leaves the
                // Fi column as it was.
                try{
                for (int i = 0; i < cont; i++) {

                    if (!(Li[i].getText().toString().equals(""))){
                        // Double.parseDouble throws NumberFormatException on text that is not a
                        // number, such as a lone "." or "-"; minim1 is shown instead of a result.
                        nli[i]=Double.parseDouble(Li[i].getText().toString());}
                    if (!(Ls[i].getText().toString().equals(""))){
                        nls[i]=Double.parseDouble(Ls[i].getText().toString());}
                    if (!(fi[i].getText().toString().equals(""))){
                        nfi[i]=Double.parseDouble(fi[i].getText().toString());}
                }
                }catch(NumberFormatException e){ expli.setText(cuartilesAgrup.this.getResources().getString(R.string.minim1)); return; }
                // Running total of frequencies, written into each Fi field and read back into nFi,
                // so the shown and the computed cumulative values are the same; blank rows up to
                // ultimaFila add 0.
                double sum=0;
                for (int i=0;i<=ultimaFila;i++){
                    sum+=nfi[i];
                    Fi[i].setText(Double.toString(sum));
                    nFi[i]=Double.parseDouble(Fi[i].getText().toString());
                    // Resets the colour of every row, since an earlier click may have marked
                    // another row red.
                    Fi[i].setTextColor(Color.BLACK);
                }
                // The last cumulative value is the total count n, so it is shown in red.
                Fi[ultimaFila].setTextColor(Color.RED);

                // operar en cuartiles
                int nNum=3; // número o #el cuantil/decil
                // Indices 1 to 3 are used and index 0 stays 0. Quartile k sits at position k·n/4;
                // for example n = 20 gives 5, 10 and 15.
                double[] posq = new double[nNum + 1];
                for (int i = 1; i <= nNum; i++) {
                    posq[i] = i * nFi[ultimaFila] / 4 ;
                    expli.setText(expli.getText()+cuartilesAgrup.this.getResources().getString(R.string.posicion)+" cuartil "+i+":  "+Double.toString(posq[i])+"\n");
                }
                expli.setText(expli.getText()+"\n");

                double[] LiAusar = new double[nNum + 1];
                double[] fimU = new double[nNum + 1];
                double[] fiAusar = new double[nNum + 1];
                double[] amplit = new double[nNum + 1];
                // For each quartile, the first class whose cumulative frequency exceeds the
                // position holds it; a position equal to a class's Fi therefore falls in the next
                // class.
                for(int j=1;j<=nNum; j++)
                    for(int i=0;i<=ultimaFila; i++) {
                        if(nFi[i]>posq[j]) { //siguiente posición (en la que está el cuantil deseado)
                            LiAusar[j]=nli[i];
                            fiAusar[j]=nfi[i];
                            amplit[j]=nls[i]-nli[i];
                            try{
                                // The first class has no previous cumulative value: reading index
                                // -1 throws, and fimU[j] keeps its initial 0.
                                fimU[j] = nFi[i - 1];
                            } catch(Exception e){
                                fimU[i]=0;
                            }
                            // Setting i to ultimaFila ends the inner loop after this class, so
                            // only the first match is used.
                            i=ultimaFila;
                        }
                    }

                expli.setText(expli.getText()+"\n");

                // LiAusar, fimU, fiAusar, amplit.
                double[] cuartil=new double[nNum + 1];
                for(int i=1; i<=nNum; i++){
                    // Interpolation Li + (pos − F(i−1)) / fi · width. Example with classes 0–10,
                    // 10–20, 20–30 and fi 5, 10, 5: Fi is 5, 15, 20, so Q1 = 10 + (5 − 5)/10·10 =
                    // 10, Q2 = 10 + (10 − 5)/10·10 = 15, Q3 = 20 + (15 − 15)/5·10 = 20.
                    cuartil[i] = LiAusar[i] + ( posq[i] - fimU[i]) / fiAusar[i] * amplit[i];
                    expli.setText(expli.getText() + "Cuartil "+ i +" = "+ cuartil[i] +"\n");
                }
                // Focus moves to the result view first; the keyboard is then hidden using the
                // window token of the view that now has focus.
                findViewById(R.id.exp).requestFocus();
                InputMethodManager inputManager = (InputMethodManager) (cuartilesAgrup.this).getSystemService(
                        Context.INPUT_METHOD_SERVICE);


                inputManager.hideSoftInputFromWindow(
                        cuartilesAgrup.this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        else{
                // Shown when the three counts match but do not match cantFilas, or no frequency
                // was entered.
                expli.setText(cuartilesAgrup.this.getResources().getString(R.string.catlslifi));

            }
        }else{

            // Shown when the lower and upper limit columns have different numbers of filled
            // fields.
            expli.setText(cuartilesAgrup.this.getResources().getString(R.string.catlslifi));
        }
            }
        });
    }
    @Override

    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_cuartiles_agrup, menu);
        return true;

    }
    /**
     * The default back handling is never called: either inicio is started as a new activity, or,
     * after a calculation or clear, the explanation is emptied, the presiona hint is shown and
     * contC is set so the next press leaves.
     */
    @Override
    public void onBackPressed(){

        if(contC){
            Intent inicio1 = new Intent(getApplicationContext(), inicio.class);
            startActivity(inicio1);
        }else {
            if (contC == false) {
                TextView expli = (TextView) findViewById(R.id.exp);
                expli.setText("");
                Toast t = Toast.makeText(getApplicationContext(),
                        this.getResources().getString(R.string.presiona), Toast.LENGTH_SHORT);
                t.show();
                contC = true;
            } else {
                Intent inicio1 = new Intent(getApplicationContext(), inicio.class);
                startActivity(inicio1);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Empties the explanation and all four columns of every row, including the computed Fi
        // values, and clears contC so a following back press only shows the hint.
        if (id == R.id.borrar) {
            contC=false;
            int cont=10;
            TextView [] Li = new TextView[cont];
            TextView [] Ls = new TextView[cont];
            TextView [] fi = new TextView[cont];
            TextView [] Fi = new TextView[cont];
            Li[0] = (EditText) findViewById(R.id.li1);
            Li[1] = (EditText) findViewById(R.id.li2);
            Li[2] = (EditText) findViewById(R.id.li3);
            Li[3] = (EditText) findViewById(R.id.li4);
            Li[4] = (EditText) findViewById(R.id.li5);
            Li[5] = (EditText) findViewById(R.id.li6);
            Li[6] = (EditText) findViewById(R.id.li7);
            Li[7] = (EditText) findViewById(R.id.li8);
            Li[8] = (EditText) findViewById(R.id.li9);
            Li[9] = (EditText) findViewById(R.id.li10);
            Ls[0] = (EditText) findViewById(R.id.ls1);
            Ls[1] = (EditText) findViewById(R.id.ls2);
            Ls[2] = (EditText) findViewById(R.id.ls3);
            Ls[3] = (EditText) findViewById(R.id.ls4);
            Ls[4] = (EditText) findViewById(R.id.ls5);
            Ls[5] = (EditText) findViewById(R.id.ls6);
            Ls[6] = (EditText) findViewById(R.id.ls7);
            Ls[7] = (EditText) findViewById(R.id.ls8);
            Ls[8] = (EditText) findViewById(R.id.ls9);
            Ls[9] = (EditText) findViewById(R.id.ls10);
            fi[0] = (EditText) findViewById(R.id.fi1);
            fi[1] = (EditText) findViewById(R.id.fi2);
            fi[2] = (EditText) findViewById(R.id.fi3);
            fi[3] = (EditText) findViewById(R.id.fi4);
            fi[4] = (EditText) findViewById(R.id.fi5);
            fi[5] = (EditText) findViewById(R.id.fi6);
            fi[6] = (EditText) findViewById(R.id.fi7);
            fi[7] = (EditText) findViewById(R.id.fi8);
            fi[8] = (EditText) findViewById(R.id.fi9);
            fi[9] = (EditText) findViewById(R.id.fi10);

            Fi[0] = (EditText) findViewById(R.id.ffi1);
            Fi[1] = (EditText) findViewById(R.id.ffi2);
            Fi[2] = (EditText) findViewById(R.id.ffi3);
            Fi[3] = (EditText) findViewById(R.id.ffi4);
            Fi[4] = (EditText) findViewById(R.id.ffi5);
            Fi[5] = (EditText) findViewById(R.id.ffi6);
            Fi[6] = (EditText) findViewById(R.id.ffi7);
            Fi[7] = (EditText) findViewById(R.id.ffi8);
            Fi[8] = (EditText) findViewById(R.id.ffi9);
            Fi[9] = (EditText) findViewById(R.id.ffi10);

            ( (TextView)findViewById(R.id.exp)).setText("");
            for(int i=0; i<cont; i++) {
                fi[i].setText("");
                Fi[i].setText("");
                Li[i].setText("");
                Ls[i].setText("");

            }

            //quitar letras
            findViewById(R.id.textView12).requestFocus();
            // Focus is moved to textView12 first, and the keyboard is hidden from the window of
            // the focused view.
            InputMethodManager inputManager = (InputMethodManager)(this).getSystemService(
                    Context.INPUT_METHOD_SERVICE);


            inputManager.hideSoftInputFromWindow(
                    this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

        }

        // Opens the ungrouped-data screen; control still falls through to the superclass call
        // below.
        if (id == R.id.datAg) {
            Intent i = new Intent(this, CuartilesNoAg.class);
            startActivity(i);
        }

        return super.onOptionsItemSelected(item);

    }
}
