/*
 * Shows the launcher layout and gives each of ten buttons a click listener that starts the
 * activity paired with it. The layout must be set first, because abrir looks each button up by id
 * in it.
 */
package quavarix.probabilidadyestadistica;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Launcher screen: one button for each entry screen; the grouped-data screens are reached from the
 * ungrouped ones.
 */
public class inicio extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inicio);

        abrir(R.id.modMedProm, modMedProm.class);
        abrir(R.id.varianYdesv, varianYdesv.class);
        abrir(R.id.cuartiles, CuartilesNoAg.class);
        abrir(R.id.deciles, deciles.class);
        abrir(R.id.minimos, minimos.class);
        abrir(R.id.combinaciones, Combinaciones.class);
        abrir(R.id.permutaciones, Permutaciones.class);
        abrir(R.id.binomial, DistBinomial.class);
        abrir(R.id.poisson, distPoisson.class);
        abrir(R.id.normal, disNormal.class);
    }

    /**
     * Each call builds its own listener that captures pantalla, so no two buttons share a target.
     * An id that is not in the layout makes findViewById return null, and the call to
     * setOnClickListener then throws.
     */
    private void abrir(int boton, final Class<? extends Activity> pantalla) {
        findViewById(boton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), pantalla));
            }
        });
    }
}
