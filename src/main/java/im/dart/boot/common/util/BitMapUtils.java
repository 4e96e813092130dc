package im.dart.boot.common.util;

/**
 * Index 0 is the least significant bit.
 */
public class BitMapUtils {

    /**
     * 设置为true状态
     * @param state 当前状态
     * @param index 下标
     * @return 新状态
     */
    public static int setTrue(int state,int index){
        // Java uses only the low 5 bits of an int shift distance, so index 32 acts like index 0.
        return state | (1 << index);
    }

    /**
     * 设置为false状态
     * @param state 当前状态
     * @param index 下标
     * @return 新状态
     */
    public static int setFalse(int state,int index){
        return state & ~(1 << index);
    }

    /**
     * 校验对应下标状态
     * @param state 当前状态
     * @param index 下标
     * @return 下标对应位是否为true
     */
    public static boolean check(int state,int index){
        // Index 31 also works, because both sides are the same negative value.
        return (state & (1 << index)) == (1 << index);
    }

    /**
     * 设置为true状态
     * @param state 当前状态
     * @param index 下标
     * @return 新状态
     */
    public static long setTrue(long state, int index){
        // Uses a 1L shift so indexes 32 to 63 reach the upper half. Java uses only the low 6 bits
        // of the distance.
        return state | (1L << index);
    }

    /**
     * 设置为false状态
     * @param state 当前状态
     * @param index 下标
     * @return 新状态
     */
    public static long setFalse(long state, int index){
        return state & ~(1L << index);
    }

    /**
     * 校验对应下标状态
     * @param state 当前状态
     * @param index 下标
     * @return 下标对应位是否为true
     */
    public static boolean check(long state, int index){
        return (state & (1L << index)) == (1L << index);
    }

}
