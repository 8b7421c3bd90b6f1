/*
 * Returns a random int from min to max, both inclusive.
 */
package app.random;

import java.util.Random;

public class RandomUtil {

  //生成任意范围的随机数
  public static Integer randomInt(int min, int max) {
    Random random = new Random();
    return random.nextInt(max - min + 1) + min;
  }
}
