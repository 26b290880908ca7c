// Stand-in: the app environment under its obfuscated name (AppFieldInjector.setAppEnvironment). The
// type is not identified and nothing calls its members, so it is a plain class.
package g.o.a.a.b;

public final class a {
}
