/*
 * Fits a least-squares line y = m·x + b to up to twenty (x, y) pairs typed into fixed fields, and
 * reports the means, sums, slope, intercept and Pearson's r. onCreate loads a banner ad, shows an
 * instruction dialog and wires the calculate button. The click handler reads the fields, checks
 * that x and y are filled in the same rows, then parses and sums them, and builds the whole result
 * in the expli view. The contC flag ties a calculation to back navigation: after one, the first
 * back press only clears the result and the next one leaves. The erase menu item blanks all forty
 * inputs and the result.
 */
package quavarix.probabilidadyestadistica;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The only field is contC; every view lookup is repeated on each click or menu action, so the ids
 * used below must match activity_minimos.
 */
public class minimos extends Activity {

    /**
     * True until a calculation is attempted; onBackPressed reads it to choose between leaving the
     * screen and only clearing the result, and sets it back to true after clearing.
     */
    boolean contC = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_minimos);

        AdView mAdView =  findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Shown on each onCreate; the button has no listener, so it only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.minim4) + "\n\n" + getResources().getString(R.string.minim1))
                .setPositiveButton(android.R.string.yes, null).show();

        findViewById(R.id.mi).requestFocus();

        Button cal =  findViewById(R.id.calcMin);


        cal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before any validation, so even a rejected or failed calculation makes the
                // next back press clear the result instead of leaving.
                contC = false;
                int cont=20;
                // Row i pairs editText(2i+1) as x with editText(2i+2) as y; both arrays must keep
                // this order or values are paired with the wrong partner.
                TextView[]txtX=new TextView[cont];
                txtX[0] = (TextView) findViewById(R.id.editText1);
                txtX[1] = (TextView) findViewById(R.id.editText3);
                txtX[2] = (TextView) findViewById(R.id.editText5);
                txtX[3] = (TextView) findViewById(R.id.editText7);
                txtX[4] = (TextView) findViewById(R.id.editText9);
                txtX[5] = (TextView) findViewById(R.id.editText11);
                txtX[6] = (TextView) findViewById(R.id.editText13);
                txtX[7] = (TextView) findViewById(R.id.editText15);
                txtX[8] = (TextView) findViewById(R.id.editText17);
                txtX[9] = (TextView) findViewById(R.id.editText19);
                txtX[10] = (TextView) findViewById(R.id.editText21);
                txtX[11] = (TextView) findViewById(R.id.editText23);
                txtX[12] = (TextView) findViewById(R.id.editText25);
                txtX[13] = (TextView) findViewById(R.id.editText27);
                txtX[14] = (TextView) findViewById(R.id.editText29);
                txtX[15] = (TextView) findViewById(R.id.editText31);
                txtX[16] = (TextView) findViewById(R.id.editText33);
                txtX[17] = (TextView) findViewById(R.id.editText35);
                txtX[18] = (TextView) findViewById(R.id.editText37);
                txtX[19] = (TextView) findViewById(R.id.editText39);

                TextView[]txtY=new TextView[cont];
                txtY[0] = (TextView) findViewById(R.id.editText2);
                txtY[1] = (TextView) findViewById(R.id.editText4);
                txtY[2] = (TextView) findViewById(R.id.editText6);
                txtY[3] = (TextView) findViewById(R.id.editText8);
                txtY[4] = (TextView) findViewById(R.id.editText10);
                txtY[5] = (TextView) findViewById(R.id.editText12);
                txtY[6] = (TextView) findViewById(R.id.editText14);
                txtY[7] = (TextView) findViewById(R.id.editText16);
                txtY[8] = (TextView) findViewById(R.id.editText18);
                txtY[9] = (TextView) findViewById(R.id.editText20);
                txtY[10] = (TextView) findViewById(R.id.editText22);
                txtY[11] = (TextView) findViewById(R.id.editText24);
                txtY[12] = (TextView) findViewById(R.id.editText26);
                txtY[13] = (TextView) findViewById(R.id.editText28);
                txtY[14] = (TextView) findViewById(R.id.editText30);
                txtY[15] = (TextView) findViewById(R.id.editText32);
                txtY[16] = (TextView) findViewById(R.id.editText34);
                txtY[17] = (TextView) findViewById(R.id.editText36);
                txtY[18] = (TextView) findViewById(R.id.editText38);
                txtY[19] = (TextView) findViewById(R.id.editText40);

                TextView res= findViewById(R.id.expli);
                // Cleared first so a parse failure shows only its error text, and the success path
                // appends to an empty text.
                res.setText("");

                /*
                 Σx: es la suma de los valores de x
                 Σy: es la suma de los valores de y
                 Σx2: es la suma de los valores de x al cuadrado
                 Σy2: es la suma de los valores de y al cuadrado
                 Σxy: es la suma de x multiplicada por y
                */
                double sumX=0,sumY=0,sumX2=0,sumY2=0,sumXY=0;

                // cantNumX and cantNumY count non-empty fields per column, and cantPares counts
                // rows where both are non-empty; only the raw text is tested here, so a
                // non-numeric entry still counts and is caught when parsed.
                int cantNumX=0,cantNumY=0,cantPares=0;

                for(int i=0;i<cont;i++){
                    if(!((txtX[i]).getText().toString()).equals("")){
                        cantNumX++;
                    }
                    if(!((txtY[i]).getText().toString()).equals("")){
                        cantNumY++;
                    }
                    if(!((txtX[i]).getText().toString()).equals("") && !((txtY[i]).getText().toString()).equals("")){
                        cantPares++;
                    }
                }
                // If either column is entirely empty, the dialog at the end is shown and nothing
                // is computed.
                if(cantNumX!=0 && cantNumY!=0){
                    // Every x needs its y in the same row: x in row 1 with y in row 2 gives
                    // matching counts, but no pair, so it fails this test.
                    if(cantNumX==cantNumY && cantNumX==cantPares){
                        // Blank rows keep the default 0.0; since the check above makes blank x and
                        // blank y go together, such rows add nothing to any sum.
                        double[] nx=new double[cont];
                        double[] ny=new double[cont];
                        for(int i=0;i<cont;i++){
                            if(!((txtX[i]).getText().toString()).equals("")){
                                try{
                                    // Any text Double.parseDouble rejects throws, and the catch
                                    // ends the whole click without a result.
                                    nx[i]=Double.parseDouble((txtX[i]).getText().toString());
                                    sumX+=nx[i];
                                    sumX2+=(nx[i]*nx[i]);
                                }catch(Exception e){
                                    Toast t = Toast.makeText(getApplicationContext(),getResources().getString(R.string.minim2), Toast.LENGTH_LONG);
                                    t.show();

                                    res.setText("Error "+getResources().getString(R.string.minim1)+"\n\n");

                                    // On a bad entry all sums are reset and the click ends with
                                    // the error text, with no result after it.
                                    sumX=0;sumY=0;sumX2=0;sumY2=0;sumXY=0;
                                    return;
                                }
                            }
                            if(!((txtY[i]).getText().toString()).equals("")){
                                try{
                                    ny[i]=Double.parseDouble(((txtY[i]).getText().toString()));
                                    sumY+=ny[i];
                                    sumY2+=(ny[i]*ny[i]);
                                }catch(Exception e){
                                    Toast t = Toast.makeText(getApplicationContext(),getResources().getString(R.string.minim2), Toast.LENGTH_LONG);
                                    t.show();

                                    res.setText(getResources().getString(R.string.minim1)+"\n\n");

                                    sumX=0;sumY=0;sumX2=0;sumY2=0;sumXY=0;
                                    return;
                                }
                            }
                            if(!((txtX[i]).getText().toString()).equals("") && !((txtY[i]).getText().toString()).equals("")){
                                try{
                                    // Both values for this row were parsed above, so the product
                                    // uses the same numbers that went into sumX and sumY.
                                    sumXY+=(ny[i] * nx[i]);
                                }catch(Exception e){
                                    Toast t = Toast.makeText(getApplicationContext(),getResources().getString(R.string.minim2), Toast.LENGTH_LONG);
                                    t.show();

                                    res.setText(getResources().getString(R.string.minim1)+"\n\n");

                                    sumX=0;sumY=0;sumX2=0;sumY2=0;sumXY=0;
                                    break;
                                }
                            }
                        }

                        // Here cantNumX equals cantNumY, so both serve as n. Rounding is to five
                        // decimals with Math.rint, which rounds half to even: 2.0000049 scales to
                        // 200000.49, rint gives 200000, so 2.0.
                        double mediaX=Math.rint(((sumX/cantNumX)*100000))/100000;
                        double mediaY=Math.rint(((sumY/cantNumY)*100000))/100000;

                        // m
                        double pendiente=Math.rint((((sumXY - (((sumX * sumY)/cantNumX)))/(sumX2- ((sumX*sumX)/cantNumX)))*100000))/100000;

                        // b0
                        double b=Math.rint(((mediaY-(pendiente*mediaX))*100000))/100000;

                        // Left unrounded, unlike the other results. For the same three points
                        // (3·28 − 72)/√((42 − 36)(168 − 144)) = 12/√144 = 1.0. Constant x or
                        // constant y makes the root 0, giving NaN or an infinity.
                        double r=((cantNumX*sumXY)-(sumX*sumY))/Math.sqrt((((cantNumX*sumX2)-(sumX*sumX))*((cantNumX*sumY2)-(sumY*sumY))));

                        // Sums and means are rounded again only for display; pendiente and b are
                        // printed as computed. The text ends after the x term so the intercept can
                        // be appended with its sign.
                        res.setText(res.getText()+getResources().getString(R.string.media)+" x"+": "+Double.toString(Math.rint((mediaX*100000))/100000)+"\n"+getString(R.string.media)+" y"+": "+(Math.rint((mediaY*100000))/100000)+"\n"+"Σx=" +Math.rint((sumX*100000))/100000+"\n"+"Σy="+Math.rint((sumY*100000))/100000+"\n"+"Σx²="+Math.rint((sumX2*100000))/100000+"\n"+"Σy²="+Math.rint((sumY2*100000))/100000+"\n"+"Σ(xy)="+Math.rint((sumXY*100000))/100000+"\n\n"
                                +getResources().getString(R.string.pendi)+"(m,β0): "+Double.toString(pendiente)+"\n"+getResources().getString(R.string.interx)+"(β1): "+Double.toString(b)+"\n\n"+getResources().getText(R.string.ecu)+"  "+Double.toString(pendiente)+"x");

                        // Double.toString already puts a minus on a negative b, so only zero or a
                        // positive b needs an explicit plus: slope 2 with b = −1.5 prints
                        // 2.0x-1.5, and with b = 0 it prints 2.0x+0.0.
                        if(b>=0){
                            res.setText(res.getText()+"+"+Double.toString(b)+"\n\n");
                        }else{
                            res.setText(res.getText()+Double.toString(b)+"\n\n");
                        }

                        res.setText(res.getText()+getResources().getString(R.string.corre)+"\n"+"(r pearson): \n"+Double.toString(r)+"\n\n");

                        findViewById(R.id.mi).requestFocus();

                        // Hides the soft keyboard through the window token of whichever view now
                        // holds focus.
                        InputMethodManager ots=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                        ots.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    }else{
                        // Reached when both columns have entries but some row has only one side
                        // filled; shows the same instruction text as the opening dialog.
                        res.setText(getString(R.string.minim4));

                        findViewById(R.id.mi).requestFocus();

                        InputMethodManager ots=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                        ots.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }else{
                    // Needs minimos.this because inside the anonymous listener, this is the
                    // OnClickListener and not a Context.
                    new AlertDialog.Builder(minimos.this)
                            .setMessage(getResources().getString(R.string.minim3))
                            .setPositiveButton(android.R.string.yes, null).show();
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_minimos, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // The first back press after a calculation only clears the result, shows a hint and rearms
        // contC. The next press, or any press with no calculation, finishes the activity through
        // the superclass.
        if(contC){
            super.onBackPressed();
        }else if(contC==false){
            TextView t=(TextView) findViewById(R.id.expli);
            t.setText("");

            Toast toast1 = Toast.makeText(getApplicationContext(),getResources().getString(R.string.presiona), Toast.LENGTH_SHORT);
            toast1.show();
            contC = true;
        }else{
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Rebuilds the same field arrays as the click handler. It leaves contC unchanged, so a
        // later back press still goes through the clear step if a calculation ran.
        if (id == R.id.borrar) {
            int cont=20;
            TextView[]txtX=new TextView[cont];
            txtX[0] = (TextView) findViewById(R.id.editText1);
            txtX[1] = (TextView) findViewById(R.id.editText3);
            txtX[2] = (TextView) findViewById(R.id.editText5);
            txtX[3] = (TextView) findViewById(R.id.editText7);
            txtX[4] = (TextView) findViewById(R.id.editText9);
            txtX[5] = (TextView) findViewById(R.id.editText11);
            txtX[6] = (TextView) findViewById(R.id.editText13);
            txtX[7] = (TextView) findViewById(R.id.editText15);
            txtX[8] = (TextView) findViewById(R.id.editText17);
            txtX[9] = (TextView) findViewById(R.id.editText19);
            txtX[10] = (TextView) findViewById(R.id.editText21);
            txtX[11] = (TextView) findViewById(R.id.editText23);
            txtX[12] = (TextView) findViewById(R.id.editText25);
            txtX[13] = (TextView) findViewById(R.id.editText27);
            txtX[14] = (TextView) findViewById(R.id.editText29);
            txtX[15] = (TextView) findViewById(R.id.editText31);
            txtX[16] = (TextView) findViewById(R.id.editText33);
            txtX[17] = (TextView) findViewById(R.id.editText35);
            txtX[18] = (TextView) findViewById(R.id.editText37);
            txtX[19] = (TextView) findViewById(R.id.editText39);

            TextView[]txtY=new TextView[cont];
            txtY[0] = (TextView) findViewById(R.id.editText2);
            txtY[1] = (TextView) findViewById(R.id.editText4);
            txtY[2] = (TextView) findViewById(R.id.editText6);
            txtY[3] = (TextView) findViewById(R.id.editText8);
            txtY[4] = (TextView) findViewById(R.id.editText10);
            txtY[5] = (TextView) findViewById(R.id.editText12);
            txtY[6] = (TextView) findViewById(R.id.editText14);
            txtY[7] = (TextView) findViewById(R.id.editText16);
            txtY[8] = (TextView) findViewById(R.id.editText18);
            txtY[9] = (TextView) findViewById(R.id.editText20);
            txtY[10] = (TextView) findViewById(R.id.editText22);
            txtY[11] = (TextView) findViewById(R.id.editText24);
            txtY[12] = (TextView) findViewById(R.id.editText26);
            txtY[13] = (TextView) findViewById(R.id.editText28);
            txtY[14] = (TextView) findViewById(R.id.editText30);
            txtY[15] = (TextView) findViewById(R.id.editText32);
            txtY[16] = (TextView) findViewById(R.id.editText34);
            txtY[17] = (TextView) findViewById(R.id.editText36);
            txtY[18] = (TextView) findViewById(R.id.editText38);
            txtY[19] = (TextView) findViewById(R.id.editText40);

            for(int i=0;i<cont;i++){
                (txtX[i]).setText("");
                (txtY[i]).setText("");
            }

            TextView t=(TextView) findViewById(R.id.expli);
            t.setText("");

            // Focus moves to the result view before the keyboard is hidden from the focused view's
            // window.
            findViewById(R.id.expli).requestFocus();

            InputMethodManager ots=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            ots.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // The erase item is still passed to the superclass rather than returning true here.
        return super.onOptionsItemSelected(item);
    }

}//fin class
