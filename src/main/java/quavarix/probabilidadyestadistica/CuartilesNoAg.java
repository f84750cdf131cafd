/*
 * Computes the three quartiles of up to 250 ungrouped values typed into a column of numeric
 * fields. onCreate builds the fields, loads the ad and offers to switch to the grouped-data
 * screen. The button gathers every entry that mathOperaciones.isNumeric accepts, sorts the values,
 * derives each quartile from its 1-based position and shows the positions and values. The contC
 * flag links the button to the back key: the first back press after a result only clears it, and
 * the next one opens the start screen. The menu can clear all input or open the grouped-data
 * screen.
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
import android.view.ViewGroup;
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

public class CuartilesNoAg extends Activity {


    /**
     * Fixes the number of input fields that are created and read.
     */
    private static final int  MAX = 250;


    /**
     * Rebuilt on every button press and cleared at the end of the press, so values never
     * accumulate across presses.
     */
    private ArrayList<Double> numeros = new ArrayList<Double>(MAX);
    private EditText edtArray[] = new EditText[MAX];
    mathOperaciones operaciones = new mathOperaciones();
    /**
     * True while no result is shown; onBackPressed reads it to choose between clearing the result
     * and leaving the screen.
     */
    boolean contC = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cuartiles_no_ag);

        LinearLayout layout = (LinearLayout) findViewById(R.id.scroll);

        for (int i = 0; i < MAX; i++) {
            edtArray[i] = new EditText(this);
            edtArray[i].setBackgroundResource(R.drawable.relleno);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0,10,0,10);
            edtArray[i].setLayoutParams(layoutParams);
            edtArray[i].setSingleLine();
            // Accepts a sign and a decimal point as well as digits.
            edtArray[i].setKeyListener(DigitsKeyListener.getInstance(true, true));
            // Ids 0 to MAX-1 are what setNextFocusDownId below points to, so the next key moves
            // from field i to field i+1.
            edtArray[i].setId(i);

        }

        // Only the first MAX-1 fields are added to the layout, although the button listener reads
        // all MAX of them.
        for (int i = 0; i < MAX-1; i++) {
            edtArray[i].setNextFocusDownId(i+1);
            layout.addView(edtArray[i]);
        }

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Shown on every creation of the activity; "No" has no listener and only dismisses the
        // dialog.
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.irAag))
                .setMessage(getResources().getString(R.string.quieresAg))
                .setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent cuartilesDatAg = new Intent(getApplicationContext(), cuartilesAgrup.class);
                        startActivity(cuartilesDatAg);
                    }
                })
                .setNegativeButton("No",null)
                .show();


        Button boton = (Button) findViewById(R.id.boon);
        boton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Set before validation, so even the fewer-than-four error counts as a shown
                // result for the back key.
                contC = false;
                for (EditText fila : edtArray) {
                    // Entries rejected by isNumeric are skipped, so gaps between filled fields do
                    // not matter.
                    if(operaciones.isNumeric(fila.getText().toString())){


                    numeros.add(Double.valueOf(fila.getText().toString()));
                    }


                }
                // Ascending order makes list index k the (k+1)-th smallest value, which the
                // position formulas rely on.
                Collections.sort(numeros);
                // cantNum is the last index, so cantNum + 1 is the count of values.
                int cantNum = numeros.size()-1;
                // Four values is the smallest count for which every interpolation below has a next
                // element.
                if(numeros.size()<4){
                    Toast ri = Toast.makeText(getApplicationContext(),"Error",Toast.LENGTH_LONG);
                    ri.show();
                    final TextView exp = (TextView) findViewById(R.id.expCuart);
                    exp.setText(getResources().getString(R.string.excuart1));
                    findViewById(R.id.pp).requestFocus();
                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);


                }
                else {
                    // positions are 1-based; the fractional part interpolates between neighbours
                    double posq1 = 0.25 * (cantNum + 1);
                    // Example with 10 values: posq1 = 2.5, so q1 = x[1] + (x[2] - x[1]) * 0.5;
                    // posq3 = 7.5, so q3 = x[6] + (x[7] - x[6]) * 0.5.
                    double posq3 = 0.75 * (cantNum + 1);
                    // Equals (count + 1) / 2, giving 5.5 for 10 values and 5.0 for 9 values.
                    double posq2 = (numeros.size() / 2.0) + 0.5;
                    double q1, q2, q3;
                    double decimq1, decimq3;
                    // The fractional part of the position is the interpolation weight; it is zero
                    // when the position lands exactly on a value.
                    decimq1 = posq1 - Math.floor(0.25 * (cantNum + 1));
                    decimq3 = posq3 - Math.floor(0.75 * (cantNum + 1));
                    // posq1 is below the count, so the index (int) posq1 stays in range when
                    // interpolating.
                    if (decimq1 == 0) q1 = numeros.get((int) posq1 - 1);
                    else q1 = numeros.get((int) posq1 - 1) + ((numeros.get((int) posq1) - numeros.get((int) posq1 - 1)) * decimq1);
                    if (decimq3 == 0) q3 = numeros.get((int) posq3 - 1);
                    else
                        q3 = numeros.get((int) posq3 - 1) + ((numeros.get((int) posq3) - numeros.get((int) posq3 - 1)) * (decimq3));

                    // For an odd count posq2 is a whole number, so the median is a single element.
                    // For an even count, such as 10, it averages x[4] and x[5].
                    if ((cantNum + 1) % 2 != 0) {
                        q2 = numeros.get((int) posq2 - 1);

                    } else {
                        double dato1 = numeros.get((int) posq2 - 1);
                        double dato2 = numeros.get((int) posq2);
                        q2 = (dato1 + dato2) / 2;
                    }
                    final TextView exp = (TextView) findViewById(R.id.expCuart);

                    String o = "";
                    // Lists the sorted values, separated by spaces, so the positions shown below
                    // can be checked against them.
                    for (int i = 0; i < numeros.size(); i++) o = o + numeros.get(i) + "  ";
                    ViewGroup.LayoutParams params = exp.getLayoutParams();
                    // Lets the result view grow to fit the full list of values.
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    exp.setLayoutParams(params);
                    findViewById(R.id.pp).requestFocus();
                    InputMethodManager inputManager = (InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);


                    exp.setText("\n" + numeros.size() + " " + getResources().getString(R.string.numord) + "\n" + o + "\n\n" +
                            getResources().getString(R.string.posicion)+ " cuartil 1: " + Double.toString(posq1) + "\n" +
                            getResources().getString(R.string.posicion)+ " cuartil 2: " + Double.toString(posq2) + "\n" +
                            getResources().getString(R.string.posicion)+ " cuartil 3: " + Double.toString(posq3) + "\n\n" +
                            "cuartil 1 = " + Double.toString(Math.rint(q1 * 100) / 100) + "\n"
                            + "cuartil 2 = " + Double.toString(Math.rint(q2 * 100) / 100) + "\n"
                            + "cuartil 3 = " + Double.toString(Math.rint(q3 * 100) / 100) + "\n");
                }
                    // Runs in both branches so the next press starts from an empty list.
                    numeros.clear();



            }
        });
    }


    @Override
    public void onBackPressed() {
        // With no result shown, back opens the start screen; otherwise it only clears the result
        // and resets the flag.
        if (contC) {
            Intent inicio = new Intent(getApplicationContext(), inicio.class);
            startActivity(inicio);
        } else if (!contC) {
            TextView exp = (TextView) findViewById(R.id.expCuart);
            exp.setText("");
            contC = true;
        } else {
            Intent inicio = new Intent(getApplicationContext(), inicio.class);
            startActivity(inicio);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cuartiles_no_ag, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Clears the result, the first MAX-1 fields and the list, then moves focus to the result
        // view so the keyboard can be hidden.
        if(id==R.id.borrar){
            final TextView exp = (TextView) findViewById(R.id.expCuart);
            exp.setText("");
            for(int i=0 ; i<MAX-1 ; i++) {
                edtArray[i].setText("");
            }
            numeros.clear();
            findViewById(R.id.expCuart).requestFocus();
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        }
        // Opens the grouped-data quartile screen, the same one the dialog offers on creation.
        if(id==R.id.datAg){
            Intent i = new Intent(this,cuartilesAgrup.class);
            startActivity(i);
        }

        return super.onOptionsItemSelected(item);
    }
}
