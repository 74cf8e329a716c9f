package a.b.c;

/**
 * Stand-in for the application base class that the shipped app extends (served by no registry).
 * It adds nothing to android.app.Application.
 */
public class b_2 extends android.app.Application {
}
