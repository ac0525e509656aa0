// Stands in for the tween engine's TweenCallback: told when a tween completes.
package a.a;

public interface f {
    int COMPLETE = 0x08;

    void a(int type, a_2<?> source);
}
