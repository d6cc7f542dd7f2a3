/*
 * Returns a random int from 0 up to num minus one, so num must be positive.
 */
package evvarix.travdict.utils;

import java.util.Random;

public class MathUtils {
    public static int getRandom(int num)
    {
        Random rand = new Random();
        return rand.nextInt(num);
    }
}
