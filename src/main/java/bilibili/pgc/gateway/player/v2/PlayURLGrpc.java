/*
 * Wires the PlayURL gRPC service, which has one unary method taking PlayViewReq and answering
 * PlayViewReply. The method descriptor and the service descriptor are each built lazily, once, and
 * shared by the blocking client stub and the server binding. A client calls newBlockingStub on a
 * channel and then playView. A server implements AsyncService and passes it to bindService.
 */
package bilibili.pgc.gateway.player.v2;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.lite.ProtoLiteUtils;
import io.grpc.stub.AbstractBlockingStub;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

/** gRPC client stubs and server binding of the PlayURL service (one unary call, PlayView). */
public final class PlayURLGrpc {
    public static final String SERVICE_NAME = "bilibili.pgc.gateway.player.v2.PlayURL";

    /**
     * Both caches are volatile and filled under the PlayURLGrpc class lock, so all callers share
     * one descriptor of each.
     */
    private static volatile MethodDescriptor<PlayViewReq, PlayViewReply> getPlayViewMethod;
    private static volatile ServiceDescriptor serviceDescriptor;

    private PlayURLGrpc() {
    }

    public static MethodDescriptor<PlayViewReq, PlayViewReply> getPlayViewMethod() {
        MethodDescriptor<PlayViewReq, PlayViewReply> method = getPlayViewMethod;
        if (method == null) {
            synchronized (PlayURLGrpc.class) {
                method = getPlayViewMethod;
                if (method == null) {
                    // Marks the call unary and names it from SERVICE_NAME and PlayView; the
                    // marshallers use the two messages' default instances to encode requests and
                    // decode replies with protobuf lite.
                    method = MethodDescriptor.<PlayViewReq, PlayViewReply>newBuilder()
                            .setType(MethodDescriptor.MethodType.UNARY)
                            .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE_NAME, "PlayView"))
                            .setSampledToLocalTracing(true)
                            .setRequestMarshaller(ProtoLiteUtils.marshaller(PlayViewReq.getDefaultInstance()))
                            .setResponseMarshaller(ProtoLiteUtils.marshaller(PlayViewReply.getDefaultInstance()))
                            .build();
                    getPlayViewMethod = method;
                }
            }
        }
        return method;
    }

    public static ServiceDescriptor getServiceDescriptor() {
        ServiceDescriptor result = serviceDescriptor;
        if (result == null) {
            synchronized (PlayURLGrpc.class) {
                result = serviceDescriptor;
                if (result == null) {
                    // Built from getPlayViewMethod(), so both caches hold the same method
                    // descriptor.
                    result = ServiceDescriptor.newBuilder(SERVICE_NAME).addMethod(getPlayViewMethod()).build();
                    serviceDescriptor = result;
                }
            }
        }
        return result;
    }

    public static PlayURLBlockingStub newBlockingStub(Channel channel) {
        // newStub calls the PlayURLBlockingStub constructor with the channel and default call
        // options.
        return PlayURLBlockingStub.newStub(PlayURLBlockingStub::new, channel);
    }

    /** Blocking client of the PlayURL service. */
    public static final class PlayURLBlockingStub extends AbstractBlockingStub<PlayURLBlockingStub> {
        private PlayURLBlockingStub(Channel channel, CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected PlayURLBlockingStub build(Channel channel, CallOptions callOptions) {
            // The base stub uses this to make the copies it returns when call options are changed.
            return new PlayURLBlockingStub(channel, callOptions);
        }

        public PlayViewReply playView(PlayViewReq request) {
            // Blocks the calling thread until the reply arrives; a failed call is thrown as a
            // StatusRuntimeException.
            return ClientCalls.blockingUnaryCall(getChannel(), getPlayViewMethod(), getCallOptions(), request);
        }
    }

    /** Server side of the PlayURL service; an unimplemented call answers UNIMPLEMENTED. */
    public interface AsyncService {
        default void playView(PlayViewReq request, StreamObserver<PlayViewReply> responseObserver) {
            ServerCalls.asyncUnimplementedUnaryCall(getPlayViewMethod(), responseObserver);
        }
    }

    public static ServerServiceDefinition bindService(AsyncService service) {
        // Routes incoming PlayView calls to service::playView through a unary server handler,
        // under the same cached descriptors the client uses.
        return ServerServiceDefinition.builder(getServiceDescriptor())
                .addMethod(getPlayViewMethod(), ServerCalls.asyncUnaryCall(service::playView))
                .build();
    }
}
