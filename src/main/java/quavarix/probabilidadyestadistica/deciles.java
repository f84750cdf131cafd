/*
 * Computes the nine deciles of up to 250 ungrouped values typed one per field. onCreate builds the
 * fields at run time, links their focus order and shows a dialog offering to switch to DecilesAg.
 * The button listener adds every value accepted by operaciones.isNumeric to numeros, sorts it, and
 * prints the list, each decile position and each decile; it then empties numeros so the next click
 * starts fresh. contC works with onBackPressed as a two-step back: the first press after a
 * calculation empties the output and shows a hint, and the next press starts inicio.
 */
package quavarix.probabilidadyestadistica;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

public class deciles extends Activity {

    /**
     * Working list for one calculation; filled and emptied inside the click handler, and also
     * emptied by the clear menu item.
     */
    private ArrayList<Double> numeros;
    private static final int MAX = 250;
    private EditText[] edtArray;
    mathOperaciones operaciones; //math Operaciones
    boolean contC;


    /**
     * Only plain fields are set here; the EditText objects that need the activity as their Context
     * are made in onCreate.
     */
    public deciles(){
        this.contC=true;
        this.numeros= new ArrayList<>(MAX);
        this.edtArray=new EditText [MAX];
        this.operaciones= new mathOperaciones();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deciles);

        LinearLayout layout=(LinearLayout) findViewById(R.id.scroll);
        for (int i = 0; i < MAX; i++){
            edtArray[i]= new EditText(this);
            edtArray[i].setBackgroundResource(R.drawable.relleno);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0,10,0,10);
            edtArray[i].setLayoutParams(lp);
            edtArray[i].setSingleLine();
            // Accepts digits with an optional sign and an optional decimal point.
            edtArray[i].setKeyListener( DigitsKeyListener.getInstance(true,true));
            // Ids 0 to MAX−1 let setNextFocusDownId point each field at the one after it.
            edtArray[i].setId(i);
        }
        for (int i = 0; i < MAX-1; i++) {
            edtArray[i].setNextFocusDownId(i + 1);
            layout.addView(edtArray[i]);
        }

//ADs
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);
//ADs

        AlertDialog alertDialog= new AlertDialog.Builder(this)
                .setTitle(this.getResources().getString(R.string.irAag))
                .setMessage(this.getResources().getString(R.string.quieresAg))
                .setPositiveButton(this.getResources().getString(R.string.si), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        Intent decilesAg = new Intent(getApplicationContext(), DecilesAg.class);
                        startActivity(decilesAg);
                    }
                })
                .setNegativeButton("No", null)
                .show();

        //quitar letras
        findViewById(R.id.miraxD).requestFocus();


        Button boton = (Button) findViewById(R.id.boon);
        boton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                contC=false;
                // Every field is scanned, so values may be spread over any fields; text rejected
                // by isNumeric is skipped.
                for(EditText editText : edtArray){

                    if(operaciones.isNumeric(editText.getText().toString())){
                    numeros.add(Double.valueOf(editText.getText().toString()));}
                }
                // Ascending order lets a position index the order statistics directly.
                Collections.sort(numeros);
                double []deciles=new double[10];
                double []posDeciles=new double[10];



                TextView explicacion= ((TextView)(findViewById(R.id.expDec)));
                String num="";
                for(int i=0; i<numeros.size(); i++){
                    num=num+numeros.get(i).toString()+"  ";

                }
                explicacion.setText("\n"+numeros.size()+" "+getResources().getString(R.string.orysum)+"\n" + num+"\n\n");
                // Decile k sits at k·n/10 for even n and at k·(n+1)/10 for odd n, rounded to two
                // decimals. Example: n = 5 gives 0.6, 1.2, 1.8 … 5.4; n = 10 gives 1, 2 … 9.
                for(int i=1;i<10;i++){
                    if(numeros.size()%2==0)
                    posDeciles[i]= Math.rint(i*(numeros.size()/10.0)*100d)/100d;
                    else
                    posDeciles[i]=Math.rint(i*((numeros.size()+1.0)/10.0)*100d)/100d;
                    explicacion.setText(explicacion.getText()+getResources().getString(R.string.posicion)+" decil "+i+": "+posDeciles[i]+"\n");

                }
                explicacion.setText(explicacion.getText()+"\n");

                // With no values there is no decile to show.
                if(!numeros.isEmpty())
                for(int i=1;i<10;i++){
                  // Positions below 1 take the smallest value, whole positions take that element
                  // counting from 1, and fractional ones interpolate between the two neighbours by
                  // the fraction. Example with sorted 1, 2, 3, 4, 5: decile 1 at 0.6 gives 1,
                  // decile 5 at 3.0 gives 3, decile 3 at 1.8 gives 1 + (2 − 1)·0.8 = 1.8, and
                  // decile 9 at 5.4 exceeds n and gives 5.
                  if(posDeciles[i]<1){
                        deciles[i]=numeros.get(0);
                    }else{
                      if(posDeciles[i]%1==0)
                          deciles[i]=numeros.get((int)posDeciles[i]-1);
                        else{
                            //si la posición sobrepasa el tamaño del arrayList, se toma el último valor.
                            if(posDeciles[i]>numeros.size()) deciles[i]=numeros.get(numeros.size()-1);
                            else
                              deciles[i]=numeros.get((int)posDeciles[i]-1)+ (numeros.get((int)(posDeciles[i])) - numeros.get((int) (posDeciles[i]) - 1)) * (posDeciles[i] - (int) posDeciles[i]);


                        }
                    }
                    //aprox a dos decimales
                    explicacion.setText(explicacion.getText()+" decil "+i+": "+Math.rint(deciles[i]*100d)/100d+"\n");


                }




                //quitar teclado
                findViewById(R.id.miraxD).requestFocus();
                InputMethodManager inputManager = (InputMethodManager) (deciles.this).getSystemService(
                        Context.INPUT_METHOD_SERVICE);

                //quitar letras
                inputManager.hideSoftInputFromWindow(
                        deciles.this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                findViewById(R.id.miraxD).requestFocus();
                // Emptied so the values of this click are not added again on the next one.
                numeros.clear();

            }
        });
    }
    /**
     * First press after a calculation empties the output, shows the presiona hint and sets contC;
     * a press while contC is true starts inicio without the default back handling.
     */
    @Override
    public void onBackPressed(){

        if(contC){
            Intent inicio1 = new Intent(getApplicationContext(), inicio.class);
            startActivity(inicio1);
        }else {
            if (contC == false) {
                ((TextView)findViewById(R.id.expDec)).setText("");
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
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_deciles, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Empties the output, the input fields and numeros; unlike a calculation, it leaves contC
        // as it is.
        if (id == R.id.borrar) {

            ((TextView)findViewById(R.id.expDec)).setText("");
            for(int i=0; i<MAX-1; i++) {

                edtArray[i].setText("");
            }
            numeros.clear();
            //quitar letras
            findViewById(R.id.expDec).requestFocus();
            InputMethodManager inputManager = (InputMethodManager) (this).getSystemService(
                    Context.INPUT_METHOD_SERVICE);


            inputManager.hideSoftInputFromWindow(
                    this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

        }
        // Opens the grouped-data deciles screen.
        if (id == R.id.datAg) {
            Intent i = new Intent(this, DecilesAg.class);
            startActivity(i);
        }

        return super.onOptionsItemSelected(item);

    }

}
