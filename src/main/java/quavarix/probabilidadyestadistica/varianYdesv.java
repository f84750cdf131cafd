/*
 * Computes the count, sum, mean, variance and standard deviation of ungrouped numbers typed into a
 * column of fields built in code. onCreate creates the fields, offers a dialog to switch to the
 * grouped-data screen, and wires the button. Each press rebuilds the numeros list from every field
 * whose text isNumeric accepts, then writes the count, the values and the results into one text
 * view. Sum and mean come from the mathOperaciones instance, while variance is computed here.
 * contC drives the back button the same way as on the grouped-data screen.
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

public class varianYdesv extends Activity {

    /**
     * Number of EditText fields created; also the length of edtArray and the initial capacity of
     * numeros.
     */
    private static final int MAX = 250;
    /**
     * Rebuilt from scratch on each press, so it only holds the values currently typed.
     */
    private ArrayList<Double> numeros = new ArrayList<Double>(MAX);
    private EditText[] edtArray = new EditText[MAX];
    mathOperaciones operaciones = new mathOperaciones();
    boolean contC = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_varian_ydesv);
        LinearLayout layout = (LinearLayout) findViewById(R.id.scroll);

        for (int i = 0; i < MAX; i++) {

            edtArray[i] = new EditText(this);
            edtArray[i].setBackgroundResource(R.drawable.relleno);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 10, 0, 10);
            edtArray[i].setLayoutParams(layoutParams);
            edtArray[i].setSingleLine();
            // Signed decimal digits only, so input allows a minus sign and a point but no other
            // characters.
            edtArray[i].setKeyListener(DigitsKeyListener.getInstance(true, true));
            // Ids equal the array indices, which is what setNextFocusDownId below relies on.
            edtArray[i].setId(i);
        }

        // Chains each field's down-focus to the following id and adds the fields to the scroll
        // layout in array order.
        for (int i = 0; i < MAX-1; i++) {

            edtArray[i].setNextFocusDownId(i+1);

            //Add the EditTexts to the layout
            layout.addView(edtArray[i]);
        }

        /**admob**/ AdView mAdView = (AdView) findViewById(R.id.adView);
        /**admob**/ AdRequest adRequest = new AdRequest.Builder().build();
        /**admob**/ mAdView.loadAd(adRequest);

        /*Advertencia de Desviacion/Varianza con datos agrupados*/
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle(getResources().getString(R.string.irAag))
                    .setMessage(getResources().getString(R.string.quieresAg))
                    .setPositiveButton(getResources().getString(R.string.si), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent varydesdatAg = new Intent(getApplicationContext(), varYdesDatAgrup.class);
                            startActivity(varydesdatAg);
                        }
                    })
                    .setNegativeButton("No", null);
        // The dialog is shown on every creation of this screen; Yes starts the grouped-data
        // screen, and No only dismisses it.
        builder.show();

        findViewById(R.id.mira).requestFocus();

        final Button boton = (Button) findViewById (R.id.boon);

        //Se espera a que se pulse sobre el boton "boton"

        boton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Set before any checks so the next back press clears the result instead of
                // leaving.
                contC = false;

                numeros.clear();

                // Loops over every entry of edtArray; any text that isNumeric rejects is skipped.
                for (EditText editText : edtArray) {

                    if (operaciones.isNumeric(editText.getText().toString())) {

                        numeros.add (Double.valueOf(editText.getText().toString()));
                    }
                }

                final TextView explic = (TextView) findViewById (R.id.expvarydes);
                explic.setText("");
                findViewById(R.id.mira).requestFocus();

                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);

                inputManager.hideSoftInputFromWindow(varianYdesv.this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);

                // Replaces the text cleared above with the count line.
                explic.setText("\n"+ numeros.size() + " " + getResources().getString(R.string.numint) + "\n");

                // Values are listed in field order with three spaces between them.
                for(double nu : numeros)

                    explic.setText(explic.getText().toString() + nu + "   ");

                explic.setText(explic.getText() + "\n\n");

                double suma = operaciones.suma(numeros);
                double promedio = operaciones.promedio(numeros);

                explic.setText(explic.getText().toString()+ getResources().getString(R.string.sum) + " " + suma+"\n");
                explic.setText(explic.getText()+ getResources().getString(R.string.media) +" " + promedio + "\n");

                double varianza = 0;

                // Sum of squared deviations from the mean.
                for (int o = 0; o < numeros.size(); o++) {

                    double d = numeros.get (o) - promedio;
                    varianza = varianza + d * d;
                }

                // Divides by n for the population variance, rounded to 3 decimals. Example: 1, 2,
                // 3, 4 have mean 2.5 and squared deviations summing to 5, so 5/4 = 1.25. With no
                // numbers this is 0/0, which is NaN.
                varianza = (Math.rint((varianza / (numeros.size()))*1000)/1000);

                // The 3-decimal variance is shown rounded again to 2 decimals; Math.rint sends
                // ties to even, so 0.125 shows as 0.12.
                explic.setText(explic.getText()+ getResources().getString(R.string.varian) + "(\u03C3\u00B2): "+ Math.rint(varianza*100)/100 +"\n");
                // The deviation is the root of the 3-decimal variance, rounded to 2: for 1.25 that
                // is 1.118..., shown as 1.12.
                explic.setText(explic.getText()+ getResources().getString(R.string.desvstd)+ "(\u03C3): " + Math.rint(Math.sqrt(varianza)*100)/100 +"\n");
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_varian_ydesv, menu);
        return true;
    }

    /**
     * Same two-step back behaviour as the grouped-data screen, driven by contC and without calling
     * the superclass.
     */
    public void onBackPressed() {

        if (contC) {

            Intent inicio1 = new Intent(getApplicationContext(), inicio.class);
            startActivity(inicio1);

        } else if (!contC){
            ((TextView) findViewById(R.id.expvarydes)).setText("");
            Toast t = Toast.makeText(getApplicationContext(), getResources().getString(R.string.presiona), Toast.LENGTH_SHORT);
            t.show();
            contC = true;
        } else {

            Intent inicio1 = new Intent(getApplicationContext(), inicio.class);
            startActivity(inicio1);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.borrar) {

            ((TextView) findViewById(R.id.expvarydes)).setText("");

            // Clears the fields that onCreate added to the layout.
            for (int i = 0; i < MAX-1; i++) {

                edtArray[i].setText("");
            }

            // numeros is emptied too, though each press rebuilds it; contC is left unchanged here.
            numeros.clear();
            // Focus goes to the result view so the keyboard can be hidden through the focused
            // view's token.
            findViewById(R.id.expvarydes).requestFocus();

            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);

            inputManager.hideSoftInputFromWindow(varianYdesv.this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

        }

        if (id == R.id.datAg) {

            // Opens the grouped-data screen without finishing this one.
            Intent i = new Intent(this, varYdesDatAgrup.class);
            startActivity(i);
        }

        return super.onOptionsItemSelected(item);
    }
}
