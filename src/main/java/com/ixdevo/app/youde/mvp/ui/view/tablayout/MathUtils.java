package com.ixdevo.app.youde.mvp.ui.view.tablayout;

class MathUtils {

    //确保数据在区间中

    /**
     * 将值限制在 low 与 high 之间
     */
    static float constrain(float amount, float low, float high) {

        // Example: constrain(15, 0, 10) gives 10 and constrain(-3, 0, 10) gives 0.
        return amount < low ? low : (amount > high ? high : amount);
    }

    /**
     * 将值限制在 low 与 high 之间
     */
    static int constrain(int amount, int low, int high) {
        return amount < low ? low : (amount > high ? high : amount);
    }

}
