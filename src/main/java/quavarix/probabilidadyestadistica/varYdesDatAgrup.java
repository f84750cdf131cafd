/*
 * Computes a frequency-weighted variance and standard deviation from a ten-row table with four
 * columns of fields (Li, Ls, xi, fi). The button handler gathers the fields and checks that they
 * are filled consistently. It then parses xi and fi, accumulates Σfi, Σxi·fi and Σxi²·fi, and
 * writes the sums and results into one text view. The contC flag is shared by the click handler,
 * the clear menu item and onBackPressed. Calculating or clearing sets it false, so the next back
 * press only clears the result and shows a hint, and the one after that opens the inicio screen.
 */
package quavarix.probabilidadyestadistica;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public class varYdesDatAgrup extends Activity {

    /**
     * Back-press state: true means the next back press opens the inicio screen. False, set after
     * any calculate or clear, means the next back press only empties the result text, shows the
     * presiona toast and sets it back to true.
     */
    boolean contC = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_var_ydes_dat_agrup);
        /**admob**/ AdView mAdView = (AdView) findViewById(R.id.adView);
        /**admob**/ AdRequest adRequest = new AdRequest.Builder().build();
        /**admob**/ mAdView.loadAd(adRequest);
        final Button boton = (Button) findViewById (R.id.botn);

        boton.setOnClickListener(new View.OnClickListener() {

         // Runs the whole calculation on every press and reads the fields afresh each time, so
         // edits made between presses are always picked up.
         @Override
          public void onClick(View v) {

              // Number of table rows; every loop below runs over indices 0 to 9, one per row.
              int cont = 10;
              final EditText Li [] = new EditText[cont];
              final EditText Ls [] = new EditText[cont];
              final EditText xi [] = new EditText[cont];
              final EditText fi [] = new EditText[cont];

              // Cleared before validation, so even a press that ends in an error message makes the
              // next back press stay on this screen.
              contC = false;

              Li [0] = (EditText) findViewById (R.id.li1);
              Li [1] = (EditText) findViewById (R.id.li2);
              Li [2] = (EditText) findViewById (R.id.li3);
              Li [3] = (EditText) findViewById (R.id.li4);
              Li [4] = (EditText) findViewById (R.id.li5);
              Li [5] = (EditText) findViewById (R.id.li6);
              Li [6] = (EditText) findViewById (R.id.li7);
              Li [7] = (EditText) findViewById (R.id.li8);
              Li [8] = (EditText) findViewById (R.id.li9);
              Li [9] = (EditText) findViewById (R.id.li10);

              Ls [0] = (EditText) findViewById (R.id.ls1);
              Ls [1] = (EditText) findViewById (R.id.ls2);
              Ls [2] = (EditText) findViewById (R.id.ls3);
              Ls [3] = (EditText) findViewById (R.id.ls4);
              Ls [4] = (EditText) findViewById (R.id.ls5);
              Ls [5] = (EditText) findViewById (R.id.ls6);
              Ls [6] = (EditText) findViewById (R.id.ls7);
              Ls [7] = (EditText) findViewById (R.id.ls8);
              Ls [8] = (EditText) findViewById (R.id.ls9);
              Ls [9] = (EditText) findViewById (R.id.ls10);

              // The xi column is read from the fields with ids fi1 to fi10, and fi from ffi1 to
              // ffi10. These pairings must stay as they are or the two columns swap in every sum.
              xi [0] = (EditText) findViewById (R.id.fi1);
              xi [1] = (EditText) findViewById (R.id.fi2);
              xi [2] = (EditText) findViewById (R.id.fi3);
              xi [3] = (EditText) findViewById (R.id.fi4);
              xi [4] = (EditText) findViewById (R.id.fi5);
              xi [5] = (EditText) findViewById (R.id.fi6);
              xi [6] = (EditText) findViewById (R.id.fi7);
              xi [7] = (EditText) findViewById (R.id.fi8);
              xi [8] = (EditText) findViewById (R.id.fi9);
              xi [9] = (EditText) findViewById (R.id.fi10);

              fi [0] = (EditText) findViewById (R.id.ffi1);
              fi [1] = (EditText) findViewById (R.id.ffi2);
              fi [2] = (EditText) findViewById (R.id.ffi3);
              fi [3] = (EditText) findViewById (R.id.ffi4);
              fi [4] = (EditText) findViewById (R.id.ffi5);
              fi [5] = (EditText) findViewById (R.id.ffi6);
              fi [6] = (EditText) findViewById (R.id.ffi7);
              fi [7] = (EditText) findViewById (R.id.ffi8);
              fi [8] = (EditText) findViewById (R.id.ffi9);
              fi [9] = (EditText) findViewById (R.id.ffi10);

              // Parsed values indexed by row; rows left empty keep the default 0, which lets the
              // summing loop run over all rows without checks.
              double nxi [] = new double[11];
              double nfi [] = new double[11];

              int cantNumLi = 0;
              int cantNumLs = 0;
              int cantNumfi = 0;
              int cantNumxi = 0;
              int cantFilas = 0;
              double sumfi = 0;
              double sumxifi = 0;
              double sumxi2fi = 0;
              double varianza = 0;
              double desviacion = 0;

              // Counts the filled fields in each column, plus cantFilas, the rows where both xi
              // and fi are filled; only emptiness is tested here, and parsing comes later.
              for (int i = 0; i < cont; i++) {

                  if (!Li [i].getText().toString().equals("")) {

                      cantNumLi++;

                  }

                  if (!Ls [i].getText().toString().equals("")) {

                      cantNumLs++;
                  }

                  if (!fi [i].getText().toString().equals("")) {

                      cantNumfi++;
                  }

                  if (!xi [i].getText().toString().equals("")) {

                      cantNumxi++;
                  }

                  if (!fi [i].getText().toString().equals("") && !xi [i].getText().toString().equals("")) {

                      cantFilas++;
                  }
              }

              final TextView expli = (TextView) findViewById (R.id.exp);

              // Cleared first so the appends below build the text from empty and an earlier result
              // does not linger beside an error.
              expli.setText("");

              // All four columns must have the same number of filled fields, at least one each,
              // with each xi and its fi in the same row; otherwise the catlslixifi message
              // replaces the result.
              if (cantNumLs == cantNumLi){

                  // Example: rows 1 to 3 fully filled give counts 3, 3, 3, 3 and cantFilas 3, so
                  // this passes; xi only in row 1 and fi only in row 2 give counts of 1 but
                  // cantFilas 0, so it fails. Li and Ls are matched only by count and are never
                  // parsed or used in the sums.
                  if(cantNumLs == cantNumfi && cantNumfi == cantNumxi && cantNumfi > 0 && cantNumfi == cantFilas){

                      // Parses every filled fi and xi field; on text such as "." or "-",
                      // Double.parseDouble throws NumberFormatException and minim1 is shown.
                      try {
                      for (int i = 0; i < cont; i++) {

                          if (!fi [i].getText().toString().equals("")) {

                              nfi[i] = Double.parseDouble(fi[i].getText().toString());

                          }

                          if (!xi [i].getText().toString().equals("")) {

                              nxi[i] = Double.parseDouble(xi[i].getText().toString());
                          }
                      }
                      } catch (NumberFormatException e) {
                          expli.setText(getResources().getString(R.string.minim1));
                          // Returns with nothing summed; contC stays false and the error text
                          // stays in place.
                          return;
                      }

                      // Sums every row; an empty row holds 0 and adds nothing.
                      for (int i = 0; i < cont; i++) {

                          sumfi += nfi[i];
                          sumxifi += nxi[i]*nfi[i];
                          sumxi2fi += nxi[i]*nxi[i]*nfi[i];
                      }

                      // Sums appear as Java's default double text, unrounded, so a sum of 6 shows
                      // as 6.0.
                      expli.setText(expli.getText() + "\n" + "\u03A3fi = " + sumfi + "\n" + "\u03A3(xi\u00B7fi) = " + sumxifi + "\n" + "\u03A3(xi\u00B2\u00B7fi) = " + sumxi2fi + "\n");

                      // Population variance as E[x^2] - mean^2, rounded to 5 decimals. Example: xi
                      // 2,4 with fi 1,1 gives 20/2 - 3*3 = 1. If every fi is 0, sumfi is 0 and
                      // the result is NaN.
                      varianza = Math.rint(((sumxi2fi/ sumfi) - (sumxifi/sumfi) * (sumxifi/sumfi))*100000)/100000;
                      // The root is taken of the already rounded variance and then rounded to 5
                      // decimals again; Math.rint sends exact ties to the even neighbour. A NaN
                      // variance gives a NaN deviation.
                      desviacion = Math.rint(Math.sqrt(varianza)*100000)/100000;
                      
                      // Both result lines are appended after the sums, each preceded by a blank
                      // line.
                      expli.setText(expli.getText() +"\n"+ getResources().getString(R.string.varian) +" (\u03C3\u00B2) = "+ varianza + "\n");
                      expli.setText(expli.getText() +"\n"+ getResources().getString(R.string.desvstd) +" (\u03C3) = "+ desviacion + "\n");

                      // Focus goes to the result view before the keyboard is hidden, because the
                      // window token is taken from whichever view currently has focus.
                      findViewById(R.id.exp).requestFocus();

                      InputMethodManager inputManager = (InputMethodManager)
                              getSystemService(Context.INPUT_METHOD_SERVICE);

                      inputManager.hideSoftInputFromWindow(varYdesDatAgrup.this.getCurrentFocus().getWindowToken(),
                              InputMethodManager.HIDE_NOT_ALWAYS);

                  } else{
                      expli.setText(getResources().getString(R.string.catlslixifi));
                  }
              }
              else{

                  // Reached when the Li and Ls counts differ, before any other column is checked.
                  expli.setText(getResources().getString(R.string.catlslixifi));
              }

          }
        });
    }

    /**
     * Returning true makes the inflated menu visible.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_var_ydes_dat_agrup, menu);
        return true;
    }

    /**
     * Does not call the superclass, so back never finishes this activity directly; it either
     * starts inicio on top or only resets the result, depending on contC.
     */
    public void onBackPressed() {

        // Fresh state: opens the inicio screen as a new activity.
        if (contC) {

            Intent inicio1 = new Intent(getApplicationContext(), inicio.class);
            startActivity(inicio1);

        } else if (!contC){
            ((TextView) findViewById(R.id.exp)).setText("");
            Toast t = Toast.makeText(getApplicationContext(), getResources().getString(R.string.presiona), Toast.LENGTH_SHORT);
            t.show();
            // Resetting here makes a second back press in a row open inicio.
            contC = true;
        }
         else {

            Intent inicio1 = new Intent(getApplicationContext(), inicio.class);
            startActivity(inicio1);
        }
    }

    /**
     * Handles two menu items, and both fall through to the superclass call at the end.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.borrar) {

            // Uses the same ten rows and id mapping as the click handler, looked up again because
            // the arrays there are local to that handler.
            int cont = 10;
            final EditText Li [] = new EditText[cont];
            final EditText Ls [] = new EditText[cont];
            final EditText xi [] = new EditText[cont];
            final EditText fi [] = new EditText[cont];

            // Clearing counts like a calculation for the back-press logic.
            contC = false;

            Li [0] = (EditText) findViewById (R.id.li1);
            Li [1] = (EditText) findViewById (R.id.li2);
            Li [2] = (EditText) findViewById (R.id.li3);
            Li [3] = (EditText) findViewById (R.id.li4);
            Li [4] = (EditText) findViewById (R.id.li5);
            Li [5] = (EditText) findViewById (R.id.li6);
            Li [6] = (EditText) findViewById (R.id.li7);
            Li [7] = (EditText) findViewById (R.id.li8);
            Li [8] = (EditText) findViewById (R.id.li9);
            Li [9] = (EditText) findViewById (R.id.li10);

            Ls [0] = (EditText) findViewById (R.id.ls1);
            Ls [1] = (EditText) findViewById (R.id.ls2);
            Ls [2] = (EditText) findViewById (R.id.ls3);
            Ls [3] = (EditText) findViewById (R.id.ls4);
            Ls [4] = (EditText) findViewById (R.id.ls5);
            Ls [5] = (EditText) findViewById (R.id.ls6);
            Ls [6] = (EditText) findViewById (R.id.ls7);
            Ls [7] = (EditText) findViewById (R.id.ls8);
            Ls [8] = (EditText) findViewById (R.id.ls9);
            Ls [9] = (EditText) findViewById (R.id.ls10);

            xi [0] = (EditText) findViewById (R.id.fi1);
            xi [1] = (EditText) findViewById (R.id.fi2);
            xi [2] = (EditText) findViewById (R.id.fi3);
            xi [3] = (EditText) findViewById (R.id.fi4);
            xi [4] = (EditText) findViewById (R.id.fi5);
            xi [5] = (EditText) findViewById (R.id.fi6);
            xi [6] = (EditText) findViewById (R.id.fi7);
            xi [7] = (EditText) findViewById (R.id.fi8);
            xi [8] = (EditText) findViewById (R.id.fi9);
            xi [9] = (EditText) findViewById (R.id.fi10);

            fi [0] = (EditText) findViewById (R.id.ffi1);
            fi [1] = (EditText) findViewById (R.id.ffi2);
            fi [2] = (EditText) findViewById (R.id.ffi3);
            fi [3] = (EditText) findViewById (R.id.ffi4);
            fi [4] = (EditText) findViewById (R.id.ffi5);
            fi [5] = (EditText) findViewById (R.id.ffi6);
            fi [6] = (EditText) findViewById (R.id.ffi7);
            fi [7] = (EditText) findViewById (R.id.ffi8);
            fi [8] = (EditText) findViewById (R.id.ffi9);
            fi [9] = (EditText) findViewById (R.id.ffi10);

            // Empties all forty fields; the sums need no reset, since they are locals rebuilt on
            // each press.
            for (int i = 0; i < cont; i++) {

                Li [i].setText("");
                Ls [i].setText("");
                xi [i].setText("");
                fi [i].setText("");


            }

            ((TextView) findViewById(R.id.exp)).setText("");
            // Focus moves to textView12 so the keyboard can be hidden using the focused view's
            // window token.
            findViewById(R.id.textView12).requestFocus();

            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);

            inputManager.hideSoftInputFromWindow(varYdesDatAgrup.this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);

        }

        // Starts the ungrouped-data screen on top of this one without finishing it.
        if (id == R.id.datAg) {

            Intent i = new Intent(this, varianYdesv.class);
            startActivity(i);
        }

        // The superclass result is returned even for the two items handled above.
        return super.onOptionsItemSelected(item);
    }

}
