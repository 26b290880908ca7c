// Stand-in: the app configuration under its obfuscated name (AppFieldInjector.setAppConfiguration).
// The type is not identified and nothing calls its members, so it is a plain class.
package g.o.a.d;

public final class a {
}
