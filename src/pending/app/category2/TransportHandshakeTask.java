package app.category2;

import androidx.recyclerview.widget.RecyclerView;

import io.grpc.Grpc;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.concurrent.BrokenBarrierException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import kotlin.jvm.functions.Function0;
import app.bindings.FooterBinding;
import app.browse.ActionRunner;
import v3.F0_2;
import v3.G0_2;
import v3.v0_2;
import w3.l2_2;

/**
 * Runnable with two modes. caseIndex 0 handles focus for position 0 of a RecyclerView; caseIndex 1
 * opens the socket for a transport. The field names fit mode 1, and mode 0 stores its values in
 * them as the first constructor shows.
 */
public final class TransportHandshakeTask implements Runnable {
    public final int caseIndex;
    public final Object gate;
    public final Object listener;
    public final Object barrier;
    public final Object doneLatch;
    public final Object transport;

    public TransportHandshakeTask(CurrentRoomPredicate isActive, RecyclerView recyclerView, PlayerFragment fragment, CurrentRoomPredicate retryCheck, FooterBinding binding) {
        this.caseIndex = 0;
        this.gate = isActive;
        this.listener = recyclerView;
        this.doneLatch = fragment;
        this.barrier = retryCheck;
        this.transport = binding;
    }

    public TransportHandshakeTask(x3.n_2 transport, CountDownLatch gate, CyclicBarrier barrier, x3.c_2 listener, CountDownLatch doneLatch) {
        this.caseIndex = 1;
        this.transport = transport;
        this.gate = gate;
        this.barrier = barrier;
        this.listener = listener;
        this.doneLatch = doneLatch;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0: {
                // Nothing happens unless the gate predicate still holds when the task runs.
                if ((Boolean) ((Function0) this.gate).invoke()) {
                    RecyclerView recyclerView = (RecyclerView) this.listener;
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
                    PlayerFragment fragment = (PlayerFragment) this.doneLatch;
                    if (holder != null) {
                        holder.itemView.requestFocus();
                        // pendingFocus is cleared only when a holder existed and took focus.
                        fragment.pendingFocus = false;
                    } else {
                        recyclerView.scrollToPosition(0);
                        FooterBinding binding = (FooterBinding) this.transport;
                        // When there is no holder yet, an ActionRunner carrying the retryCheck
                        // predicate is posted to run later on the view's queue.
                        recyclerView.post(new ActionRunner((CurrentRoomPredicate) this.barrier, recyclerView, binding, fragment, 3));
                    }
                }
                return;
            }
            default: {
                x3.n_2 clientTransport = (x3.n_2) this.transport;
                // Placeholder source; the finally block hands this one on if the socket is never
                // opened.
                y4.t_2 source = new y4.t_2(new x3.m_2());
                SSLSession session;
                try {
                    // Waits for the gate, then waits at most 1000 ms for a second thread at the
                    // barrier.
                    try {
                        ((CountDownLatch) this.gate).await();
                        ((CyclicBarrier) this.barrier).await(1000L, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        // The interrupt flag is restored and the connection attempt goes on.
                        Thread.currentThread().interrupt();
                    } catch (TimeoutException | BrokenBarrierException e) {
                        clientTransport.u(0, z3.a_2.INTERNAL_ERROR,
                                F0_2.o.h("Timed out waiting for second handshake thread. The transport executor pool may have run out of threads"));
                        // This return still runs the finally block, so the frame handler is set
                        // and doneLatch is released even on timeout.
                        return;
                    }

                    v3.F_2 proxy = clientTransport.O;
                    Socket socket;
                    if (proxy == null) {
                        socket = clientTransport.A.createSocket(clientTransport.a_3.getAddress(), clientTransport.a_3.getPort());
                    } else {
                        SocketAddress proxyAddress = proxy.p;
                        // Only InetSocketAddress proxies are accepted; any other type ends in the
                        // G0_2 handler with INTERNAL_ERROR.
                        if (!(proxyAddress instanceof InetSocketAddress)) {
                            throw new G0_2(F0_2.n.h("Unsupported SocketAddress implementation "
                                    + String.valueOf(clientTransport.O.p.getClass())));
                        }
                        socket = x3.n_2.i(clientTransport, proxy.q, (InetSocketAddress) proxyAddress, proxy.r, proxy.s);
                    }

                    SSLSocketFactory factory = clientTransport.B;
                    if (factory != null) {
                        String authority = clientTransport.b;
                        URI uri = w3.l0_2.a(authority);
                        // The TLS host is the authority's URI host, or the raw authority when the
                        // URI has no host.
                        SSLSocket sslSocket = x3.u_2.a(factory, socket,
                                uri.getHost() != null ? uri.getHost() : authority,
                                clientTransport.m(), clientTransport.E);
                        socket = sslSocket;
                        session = sslSocket.getSession();
                    } else {
                        // A null session means plain TCP, and it selects security level NONE
                        // below.
                        session = null;
                    }

                    // Nagle's algorithm is disabled so small frames are sent without delay.
                    socket.setTcpNoDelay(true);
                    source = new y4.t_2(y4.b_2.h(socket));
                    ((x3.c_2) this.listener).a(y4.b_2.g(socket), socket);

                    r0.p0_2 attributes = new r0.p0_2(clientTransport.u, 12);
                    attributes.R(Grpc.TRANSPORT_ATTR_REMOTE_ADDR, socket.getRemoteSocketAddress());
                    attributes.R(Grpc.TRANSPORT_ATTR_LOCAL_ADDR, socket.getLocalSocketAddress());
                    attributes.R(Grpc.TRANSPORT_ATTR_SSL_SESSION, session);
                    attributes.R(l2_2.a_3, session == null ? v0_2.NONE : v0_2.PRIVACY_AND_INTEGRITY);
                    // Attributes are published only after the socket is fully set up; a failure
                    // before this point leaves the previous attributes in place.
                    clientTransport.u = attributes.s();
                } catch (G0_2 e) {
                    clientTransport.u(0, z3.a_2.INTERNAL_ERROR, e.p);
                    return;
                } catch (Exception e) {
                    // Any other failure goes to clientTransport.r and returns once the finally
                    // block has run.
                    clientTransport.r(e);
                    return;
                } finally {
                    // The frame handler is installed on every path, with whichever source is current.
                    clientTransport.t = new l2.o_2(clientTransport, new o4.m_2(source));
                    ((CountDownLatch) this.doneLatch).countDown();
                }

                // Reached only on success, since every catch returns.
                synchronized (clientTransport.k) {
                    if (session != null) {
                        new v3.o0_2(session);
                    }
                }
            }
        }
    }
}
