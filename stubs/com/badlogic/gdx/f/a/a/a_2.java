// Stands in for libGDX scene2d Actions: factory of the actions the game uses.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.math.e;

/**
 * Every factory builds a new action, where libGDX takes actions from its pools and returns them
 * when they finish.
 */
public class a_2 {
    // sequence()
    public static n b() {
        return new n();
    }

    // sequence(first, second)
    public static n a(com.badlogic.gdx.f.a.a_2 first, com.badlogic.gdx.f.a.a_2 second) {
        n sequence = new n();
        sequence.a(first);
        sequence.a(second);
        return sequence;
    }

    // sequence(first, second, third)
    public static n a(com.badlogic.gdx.f.a.a_2 first, com.badlogic.gdx.f.a.a_2 second, com.badlogic.gdx.f.a.a_2 third) {
        n sequence = a(first, second);
        sequence.a(third);
        return sequence;
    }

    // forever
    public static k a(com.badlogic.gdx.f.a.a_2 action) {
        return new k(action);
    }

    // run
    public static com.badlogic.gdx.f.a.a_2 a(Runnable runnable) {
        return new o(runnable);
    }

    // delay
    public static com.badlogic.gdx.f.a.a_2 b(float duration) {
        return new g(duration);
    }

    // visible
    public static com.badlogic.gdx.f.a.a_2 a(boolean visible) {
        return new s(visible);
    }

    // moveTo
    public static com.badlogic.gdx.f.a.a_2 a(float x, float y, float duration, e interpolation) {
        return new m(x, y, duration, interpolation);
    }

    // moveBy
    public static com.badlogic.gdx.f.a.a_2 b(float amountX, float amountY, float duration, e interpolation) {
        return new l(amountX, amountY, duration, interpolation);
    }

    public static com.badlogic.gdx.f.a.a_2 b(float amountX, float amountY, float duration) {
        return new l(amountX, amountY, duration, null);
    }

    // alpha
    public static com.badlogic.gdx.f.a.a_2 a(float alpha, float duration, e interpolation) {
        return new d(alpha, duration, interpolation);
    }
}
