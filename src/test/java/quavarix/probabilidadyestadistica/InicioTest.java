/*
 * Checks that each of the ten launcher buttons opens its own screen. The launcher is started once
 * from the app's launch intent, and every button is clicked on that same instance; each started
 * intent is built into a created activity.
 */
package quavarix.probabilidadyestadistica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InicioTest {

    @Test
    public void cadaBotonDelLanzadorAbreSuPantalla() {
        int[] botones = {R.id.modMedProm, R.id.varianYdesv, R.id.cuartiles, R.id.deciles, R.id.minimos,
                R.id.combinaciones, R.id.permutaciones, R.id.binomial, R.id.poisson, R.id.normal};
        Class<?>[] pantallas = {modMedProm.class, varianYdesv.class, CuartilesNoAg.class, deciles.class, minimos.class,
                Combinaciones.class, Permutaciones.class, DistBinomial.class, distPoisson.class, disNormal.class};
        inicio lanzador = Pantallas.lanzador();
        for (int i = 0; i < botones.length; i++) {
            Activity pantalla = Pantallas.siguiente(lanzador, botones[i]);
            assertEquals(pantallas[i], pantalla.getClass());
            // Each screen is checked for the adView id, so a layout without the banner fails here.
            assertNotNull(pantalla.findViewById(R.id.adView));
        }
    }
}
