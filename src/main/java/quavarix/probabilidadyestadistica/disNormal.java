/*
 * Computes normal-distribution probabilities from a mean, a standard deviation and one or two x
 * values typed on the screen, and prints them into the solucion text view. onCreate loads a banner
 * ad, wires the rango checkbox to enable or disable the second x field, and wires the calcNorm
 * button to the calculation. The click handler standardizes each x as (x-m)/d and passes it to
 * mathOperaciones.NormCDF for the lower tail. It takes 1 minus that value for the upper tail. With
 * rango checked it also reports the probability between the two values, and any unparsable field
 * shows the minim1 string instead.
 */
package quavarix.probabilidadyestadistica;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class disNormal extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dis_normal);
		
			AdView mAdView = (AdView) findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		
		final CheckBox rango = (CheckBox)findViewById(R.id.rango);
		rango.setOnCheckedChangeListener(new OnCheckedChangeListener() {	
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Each change flips the check field and sets varx2 enabled to match it; check
				// starts false, so the first tick enables the second field.
				if(!check) {findViewById(R.id.varx2).setEnabled(true);check=true;}
				else {findViewById(R.id.varx2).setEnabled(false);check=false;}
			}
		});

		Button boton = (Button) findViewById(R.id.calcNorm);
		boton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
				EditText media = (EditText) findViewById(R.id.media);
				EditText des = (EditText) findViewById(R.id.desv);
				EditText vax = (EditText) findViewById(R.id.varX);

				// parseDouble throws NumberFormatException on empty or non-numeric text; the
				// catch at the end shows minim1 instead of a result.
				double m = Double.parseDouble(media.getText().toString());
				double d = Double.parseDouble(des.getText().toString());
				double x = Double.parseDouble(vax.getText().toString());
				mathOperaciones usar = new mathOperaciones();
				TextView sol = (TextView) findViewById(R.id.solucion);
				
				// Fixes '.' as the decimal separator whatever the device locale, so results read
				// the same everywhere; the pattern below keeps at most ten fractional digits and
				// drops trailing zeros.
				DecimalFormatSymbols simbolo= new DecimalFormatSymbols();
				simbolo.setDecimalSeparator('.');
				simbolo.setGroupingSeparator(',');
				sol.setText("");
				DecimalFormat diezDecim = new DecimalFormat("#.##########",simbolo);
				
				CheckBox rango = (CheckBox)findViewById(R.id.rango);
				if (rango.isChecked()) {
					EditText vax2 = (EditText) findViewById(R.id.varx2);
					double resu;
					// Parsed only in range mode, so an empty varx2 matters only when the box is
					// ticked.
					double x2 = Double.parseDouble(vax2.getText().toString());
					double n1 = usar.NormCDF((x-m)/d);
					double n2 = usar.NormCDF((x2-m)/d);
					// Subtracting in whichever order is positive lets the bounds be entered in
					// either order; e.g. m=0, d=1, x=1, x2=-1 gives n1≈0.8413, n2≈0.1587 and
					// resu≈0.6827.
					if (n2>n1)  resu = n2 - n1;
					else resu = n1 - n2;
				
					// The first setText replaces earlier output; each later call appends by
					// reading the current text back.
					sol.setText("\n\np(x<"+x+") = "+diezDecim.format(n1)+"\n");
					sol.setText(sol.getText()+"p(x>"+x+") = "+diezDecim.format(1-n1)+"\n\n");
					sol.setText(sol.getText()+"p("+x+"<x<"+x2+") = "+diezDecim.format(resu)+"\n\n");
					sol.setText(sol.getText()+"p(x<"+x2+") = "+diezDecim.format(n2)+"\n");
					sol.setText(sol.getText()+"p(x>"+x2+") = "+diezDecim.format(1-n2)+"\n\n");

				}
				else{
					// Example: m=100, d=15, x=130 gives z=2, so p(x<130)≈0.9772 and
					// p(x>130)≈0.0228.
					double z = (x-m)/d;
					sol.setText("p(x<"+x+") = "+diezDecim.format(usar.NormCDF(z))+"\n\n");
					sol.setText(sol.getText()+"p(x>"+x+") = "+diezDecim.format(1-usar.NormCDF(z)));
				}
				// Focus moves to textView18 first, and getCurrentFocus then supplies the window
				// token that hideSoftInputFromWindow needs to close the keyboard.
				findViewById(R.id.textView18).requestFocus();
			    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			    inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}catch(NumberFormatException e){ ((TextView) findViewById(R.id.solucion)).setText(getResources().getString(R.string.minim1)); }
				}
		}); // FIN DE ONCLICK

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_dis_normal, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Read and flipped only by the rango listener in onCreate.
	 */
	boolean check = false;
}
