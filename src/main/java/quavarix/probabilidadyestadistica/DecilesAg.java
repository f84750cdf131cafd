/*
 * Computes the nine deciles of grouped data typed into a table of ten rows, each with a lower
 * limit, an upper limit and a frequency. The button handler checks that the three columns have the
 * same number of filled boxes and whole rows. It then parses them into arrays and fills the
 * cumulative-frequency column. For each decile it finds the position and the class that holds it,
 * interpolates inside that class, and writes each step to the exp text. The contC flag links the
 * handlers with the back key: after a calculation or a clear, the next back press only clears the
 * text and shows a toast, and the one after it opens inicio.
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

public class DecilesAg extends Activity {
    /**
     * Starts true, so a back press on a fresh screen goes straight to inicio.
     */
    boolean contC=true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deciles_ag);
		// An ad banner is requested for adView each time the screen is created.
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
	    Button boton = (Button) findViewById(R.id.botn);
        boton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 // cont is the number of table rows; index i in each box array is row i+1.
				 int cont=10;
				 // Set before any check, so even rejected input makes the next back press show the
				 // toast instead of leaving.
				 contC=false;
				 TextView[] Li=new TextView[cont];
				 TextView[] Ls=new TextView[cont];
				 TextView[] fi=new TextView[cont];
				 TextView[] Fi=new TextView[cont];
				 Li[0] =(EditText)findViewById(R.id.li1);Li[1] =(EditText)findViewById(R.id.li2);Li[2] =(EditText)findViewById(R.id.li3);
				 Li[3] =(EditText)findViewById(R.id.li4);Li[4] =(EditText)findViewById(R.id.li5);Li[5] =(EditText)findViewById(R.id.li6);
				 Li[6] =(EditText)findViewById(R.id.li7);Li[7] =(EditText)findViewById(R.id.li8);Li[8] =(EditText)findViewById(R.id.li9);
				 Li[9] =(EditText)findViewById(R.id.li10);
				 Ls[0] =(EditText)findViewById(R.id.ls1);Ls[1] =(EditText)findViewById(R.id.ls2);Ls[2] =(EditText)findViewById(R.id.ls3);
				 Ls[3] =(EditText)findViewById(R.id.ls4);Ls[4] =(EditText)findViewById(R.id.ls5);Ls[5] =(EditText)findViewById(R.id.ls6);
				 Ls[6] =(EditText)findViewById(R.id.ls7);Ls[7] =(EditText)findViewById(R.id.ls8);Ls[8] =(EditText)findViewById(R.id.ls9);Ls[9] =(EditText)findViewById(R.id.ls10);
				 fi[0] =(EditText)findViewById(R.id.fi1);fi[1] =(EditText)findViewById(R.id.fi2);fi[2] =(EditText)findViewById(R.id.fi3);
				 fi[3] =(EditText)findViewById(R.id.fi4);fi[4] =(EditText)findViewById(R.id.fi5);fi[5] =(EditText)findViewById(R.id.fi6);
				 fi[6] =(EditText)findViewById(R.id.fi7);fi[7] =(EditText)findViewById(R.id.fi8);fi[8] =(EditText)findViewById(R.id.fi9);fi[9] =(EditText)findViewById(R.id.fi10);
				 Fi[0] =(EditText)findViewById(R.id.ffi1);Fi[1] =(EditText)findViewById(R.id.ffi2);Fi[2] =(EditText)findViewById(R.id.ffi3);
				 Fi[3] =(EditText)findViewById(R.id.ffi4);Fi[4] =(EditText)findViewById(R.id.ffi5);Fi[5] =(EditText)findViewById(R.id.ffi6);
				 Fi[6] =(EditText)findViewById(R.id.ffi7);Fi[7] =(EditText)findViewById(R.id.ffi8);Fi[8] =(EditText)findViewById(R.id.ffi9);Fi[9] =(EditText)findViewById(R.id.ffi10);
				
				 // Indexed by row like the box arrays, so a value stays tied to the row it was
				 // typed in.
				 double []nli=new double[11]; double[]nls=new double[11]; double[]nfi=new double[11]; double[]nFi=new double[11];
				 int cantNumLi=0;int cantNumLs=0; int cantNumfi=0; int ultimaFila=0; int cantFilas=0;
				   int i;
				 
				  // Counts the non-empty boxes per column, and the rows with all three, so the three
				  // columns can be checked for equal length and whole rows before anything is parsed.
				  for( i=0;i<cont;i++){
						 // Only exactly empty text counts as blank; a box holding only spaces is
						 // counted as filled and later fails to parse.
						 if(!Li[i].getText().toString().equals("")){
							 cantNumLi++; }
						   if(!Ls[i].getText().toString().equals("")){
							 cantNumLs++; }
						   if(!fi[i].getText().toString().equals("")){
								 // ultimaFila ends as the index of the last row with a frequency,
								 // which bounds the later loops.
								 cantNumfi++; ultimaFila=i; }
						   // A row counts only when Li, Ls and fi are all filled; comparing this
						   // count with the fi count rejects a frequency that lacks one of its
						   // limits.
						   if(!Li[i].getText().toString().equals("") && !Ls[i].getText().toString().equals("") && !fi[i].getText().toString().equals("")){
								 cantFilas++; }
				  }
					// exp is emptied here so that the decile steps below are appended to a blank
					// text.
					TextView expli=(TextView) findViewById(R.id.exp); expli.setText(""); 
				 //-----------------
				  if(cantNumLs==cantNumLi){ if (cantNumLs==cantNumfi && cantNumfi>0 && cantNumfi==cantFilas){
				
					  
					  
				  // Parsing follows row position, so a blank row between filled ones leaves a 0 at
				  // that index; the loops below run up to the last filled row. Text that is not a
				  // number shows minim1 instead of a result.
				  try{
				  for( i=0;i<cont;i++){
					  if(!Li[i].getText().toString().equals("")){
						    nli[i]=Double.parseDouble(Li[i].getText().toString());
							      } 
					  if( !Ls[i].getText().toString().equals("")){
						    nls[i]=Double.parseDouble(Ls[i].getText().toString());
							     }
					  
					  if(!fi[i].getText().toString().equals("")){
						    nfi[i]=Double.parseDouble(fi[i].getText().toString()); 
							     }
					
				  }
				  }catch(NumberFormatException e){ expli.setText(getResources().getString(R.string.minim1)); return; }
				 
				  double sum=0;
					 
				// Each Fi is the running sum of fi up to its row; frequencies 5, 15, 20, 10 give
				// Fi 5, 20, 40, 50.
				for( i=0;i<=ultimaFila;i++){ // LLENAR fi acumuladas
					sum=sum+nfi[i];
					Fi[i].setText(Double.toString(sum)); 
					// nFi is read back from the text just written, so later steps use the
					// displayed numbers.
					nFi[i]=Double.parseDouble(Fi[i].getText().toString()); 
					// Black undoes any red left from an earlier run whose last row was different.
					Fi[i].setTextColor(0xFF000000);}
				 // The last Fi is the total n and is shown in red. The check above makes sure
				 // that at least one row is filled.
				 Fi[ultimaFila].setTextColor(0xFFFF0000);//PINTAR EL ULTIMO Fi
				// nNum is the number of deciles; posq and the arrays below are used from index 1
				// to 9.
				int nNum=9;
				double posq[]=new double[10];///posciones
				double fimU[]=new double[11];
				double amplit[]=new double[11];
				 for( i=1;i<= nNum;i++){    // calcular los Decil
					 // The position of decile i is n*i/10, where n is the last Fi; n = 50 gives 5,
					 // 10, … 45.
					 posq[i]=nFi[ultimaFila]*i/10;
					 expli.setText(expli.getText()+ getResources().getString(R.string.posicion)+" decil "+i+":  "+Double.toString(posq[i])+"\n");
					
				} 
					
				// For each decile j these hold its class's lower limit and frequency, while amplit
				// holds the class width and fimU the cumulative frequency before the class.
				double LiAusar[]=new double[11];
				 double fiAusar[]=new double[11];
				 expli.setText(expli.getText()+"\n");//pos.Decil
							for(int j=1;j<=nNum;j++){
								for( i=0;i<=ultimaFila;i++){ 
									// The first row whose Fi is strictly above the position holds
									// the decile: with Fi 5, 20, 40, 50 a position of 15 picks row
									// 1, and a position of exactly 20 moves on to row 2.
									if(nFi[i]>posq[j]){
										LiAusar[j]=nli[i];
										fiAusar[j]=nfi[i];
									    amplit[j]=nls[i]-nli[i];
									    try{ 
									    	// For row 0 there is no earlier Fi, so index -1 throws
									    	// and control goes to the catch.
									    	fimU[j]=nFi[i-1];
									    	}catch (Exception e) {
											fimU[i]=0;}
									    
										// Setting i to ultimaFila ends the inner loop after this
										// row, so only the first matching row is used.
										i=ultimaFila;}
								}
							}
							expli.setText(expli.getText()+"\n");
							double Decil[]=new double[10];
								for(i=1;i<= nNum;i++){
						    	// Interpolates inside the class as Li + (position − previous Fi) /
						    	// fi × width; with Li 10, width 10, fi 15, previous Fi 5 and
						    	// position 15, decile 3 is 10 + 10/15 × 10 ≈ 16.67.
						    	Decil[i]=(LiAusar[i]+(((posq[i]-fimU[i])/fiAusar[i])*amplit[i]));
						    	expli.setText(expli.getText()+"decil "+i+" = "+Decil[i]+"\n");
						}
					   
				         // Ocultar teclado
						findViewById(R.id.exp).requestFocus();
						// Focus is first moved to exp, away from the edit boxes; the window token
						// of the focused view is then used to hide the soft keyboard.
						InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
						inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					}//if verificar fi
				  else {TextView ex=(TextView) findViewById(R.id.exp); ex.setText(getResources().getString(R.string.catlslifi)); }
			}
				  else { TextView ex=(TextView) findViewById(R.id.exp); ex.setText(getResources().getString(R.string.catlslifi)); } }
				 }); }
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_deciles_ag, menu);
		return true;
	}
	/**
	 * When contC is false, a back press clears exp, shows the presiona toast and sets contC, so
	 * the following press opens inicio.
	 */
	@Override
	public void onBackPressed() {
		if(contC){
			Intent inicio1=new Intent(getApplicationContext(),inicio.class);
		      startActivity(inicio1);
		}else{
			if(contC==false){
				TextView ex=(TextView) findViewById(R.id.exp); 
			    ex.setText(""); 
				Toast t=Toast.makeText(getApplicationContext(),this.getResources().getString(R.string.presiona), Toast.LENGTH_SHORT);
				t.show();
				contC=true;}
			else{
				Intent inicio1=new Intent(getApplicationContext(),inicio.class);
			      startActivity(inicio1);
			}
			
		}
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		int id = item.getItemId();
		// borrar empties every box and the explanation and sets contC false, so the next back
		// press only shows the toast.
		if(id==R.id.borrar){
			int cont=10;
			 contC=false;
			 TextView[] Li=new TextView[cont];
			 TextView[] Ls=new TextView[cont];
			 TextView[] fi=new TextView[cont];
			 TextView[] Fi=new TextView[cont];
			 Li[0] =(EditText)findViewById(R.id.li1);Li[1] =(EditText)findViewById(R.id.li2);Li[2] =(EditText)findViewById(R.id.li3);
			 Li[3] =(EditText)findViewById(R.id.li4);Li[4] =(EditText)findViewById(R.id.li5);Li[5] =(EditText)findViewById(R.id.li6);
			 Li[6] =(EditText)findViewById(R.id.li7);Li[7] =(EditText)findViewById(R.id.li8);Li[8] =(EditText)findViewById(R.id.li9);
			 Li[9] =(EditText)findViewById(R.id.li10);
			 Ls[0] =(EditText)findViewById(R.id.ls1);Ls[1] =(EditText)findViewById(R.id.ls2);Ls[2] =(EditText)findViewById(R.id.ls3);
			 Ls[3] =(EditText)findViewById(R.id.ls4);Ls[4] =(EditText)findViewById(R.id.ls5);Ls[5] =(EditText)findViewById(R.id.ls6);
			 Ls[6] =(EditText)findViewById(R.id.ls7);Ls[7] =(EditText)findViewById(R.id.ls8);Ls[8] =(EditText)findViewById(R.id.ls9);Ls[9] =(EditText)findViewById(R.id.ls10);
			 fi[0] =(EditText)findViewById(R.id.fi1);fi[1] =(EditText)findViewById(R.id.fi2);fi[2] =(EditText)findViewById(R.id.fi3);
			 fi[3] =(EditText)findViewById(R.id.fi4);fi[4] =(EditText)findViewById(R.id.fi5);fi[5] =(EditText)findViewById(R.id.fi6);
			 fi[6] =(EditText)findViewById(R.id.fi7);fi[7] =(EditText)findViewById(R.id.fi8);fi[8] =(EditText)findViewById(R.id.fi9);fi[9] =(EditText)findViewById(R.id.fi10);
			 Fi[0] =(EditText)findViewById(R.id.ffi1);Fi[1] =(EditText)findViewById(R.id.ffi2);Fi[2] =(EditText)findViewById(R.id.ffi3);
			 Fi[3] =(EditText)findViewById(R.id.ffi4);Fi[4] =(EditText)findViewById(R.id.ffi5);Fi[5] =(EditText)findViewById(R.id.ffi6);
			 Fi[6] =(EditText)findViewById(R.id.ffi7);Fi[7] =(EditText)findViewById(R.id.ffi8);Fi[8] =(EditText)findViewById(R.id.ffi9);Fi[9] =(EditText)findViewById(R.id.ffi10);
			
TextView ex=(TextView) findViewById(R.id.exp); ex.setText("");
		 for(int i=0;i<cont;i++){fi[i].setText("");Fi[i].setText("");Li[i].setText("");Ls[i].setText("");
		 // Each Fi goes back to black, removing the red mark on the last cumulative row.
		 Fi[i].setTextColor(0xFF000000); }
		 
		        findViewById(R.id.textView12).requestFocus();
				InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE); 
				inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		// datAg opens the deciles screen.
		if(id==R.id.datAg){
			Intent i=new Intent(this,deciles.class);
			startActivity(i);
		}
		// Every item is also passed to the superclass, and its result is returned.
		return super.onOptionsItemSelected(item);
	}
}
