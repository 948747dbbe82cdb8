/*
 * Part of the stand-in for the shop's backend (see ShopServer): one endpoint's work.
 */
package shopserver;

/**
 * What one path does. It reads its parameters from the request, works on {@code req.state}
 * (the server holds the state's lock while it runs) and returns the reply; it may also throw
 * {@link Reply.Stop} (e.g. through {@link Req#need} or {@link Req#user()}) to answer early.
 */
public interface Handler {

    Reply handle(Req req) throws Exception;
}
