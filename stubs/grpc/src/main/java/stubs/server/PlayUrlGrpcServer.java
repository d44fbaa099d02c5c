// Stand-in for the video service used in runs and tests: the app play-URL gRPC service beside the replacement server (stubs/server).
package stubs.server;

import bilibili.pgc.gateway.player.v2.CodeType;
import bilibili.pgc.gateway.player.v2.DashItem;
import bilibili.pgc.gateway.player.v2.DashVideo;
import bilibili.pgc.gateway.player.v2.PlayURLGrpc;
import bilibili.pgc.gateway.player.v2.PlayViewReply;
import bilibili.pgc.gateway.player.v2.PlayViewReq;
import bilibili.pgc.gateway.player.v2.ResponseUrl;
import bilibili.pgc.gateway.player.v2.SegmentVideo;
import bilibili.pgc.gateway.player.v2.Stream;
import bilibili.pgc.gateway.player.v2.StreamInfo;
import bilibili.pgc.gateway.player.v2.VideoInfo;

import io.grpc.InsecureServerCredentials;
import io.grpc.Server;
import io.grpc.Status;
import io.grpc.okhttp.OkHttpServerBuilder;
import io.grpc.stub.StreamObserver;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The PlayView call of the app play URLs over gRPC (HTTP/2, which the JDK server of StubServer
 * cannot speak), on a free port of 127.0.0.1, answering from the catalogue of a running
 * StubServer: the episodes of playurl_episodes, one stream per quality of playurl_qualities (a
 * DASH video in the preferred codec, or one progressive piece when the format flags do not ask
 * for DASH, for the qualities a logged-out user may stream; the quality info alone for the
 * others), the audio tracks of playurl_audio, all pointing at the stub's media file. An unknown
 * episode, or a cid that is not the episode's, answers NOT_FOUND.
 */
public final class PlayUrlGrpcServer implements PlayURLGrpc.AsyncService {
    private static final int DASH_FLAG = 16;

    private final StubServer stub;
    private Server server;

    public PlayUrlGrpcServer(StubServer stub) {
        this.stub = stub;
    }

    public synchronized PlayUrlGrpcServer start() throws IOException {
        server = OkHttpServerBuilder.forPort(new InetSocketAddress("127.0.0.1", 0), InsecureServerCredentials.create())
                .addService(PlayURLGrpc.bindService(this))
                .build()
                .start();
        return this;
    }

    public synchronized void stop() throws InterruptedException {
        if (server != null) {
            server.shutdownNow().awaitTermination(5, TimeUnit.SECONDS);
            server = null;
        }
    }

    /** http://127.0.0.1:PORT of the running gRPC server. */
    public synchronized String baseUrl() {
        return "http://127.0.0.1:" + server.getPort();
    }

    @Override
    public void playView(PlayViewReq request, StreamObserver<PlayViewReply> responseObserver) {
        Catalog catalog = stub.catalog();
        Map<String, Object> episode = catalog.find("playurl_episodes", "ep_id", request.getEpid());
        // A cid of 0 or less skips the cid check, so an epid alone is enough; a cid given must
        // equal the episode's, so a cid of 5 against a catalogue cid of 7 gives NOT_FOUND.
        if (episode == null || (request.getCid() > 0 && Json.lng(episode, "cid", 0L) != request.getCid())) {
            responseObserver.onError(Status.NOT_FOUND.withDescription("no episode " + request.getEpid()).asRuntimeException());
            return;
        }
        long cid = Json.lng(episode, "cid", 0L);
        String media = stub.baseUrl() + "/stub/media/" + Json.str(catalog.data, "playurl_stream_file", "");
        boolean dash = (request.getFnval() & DASH_FLAG) != 0;
        Map<String, Object> codec = codec(catalog.list("playurl_codecs"), request.getPreferCodecType());
        long codecId = codec == null ? 0L : Json.lng(codec, "codecid", 0L);
        VideoInfo.Builder video = VideoInfo.newBuilder()
                .setTimelength(Json.lng(episode, "duration", 0L) * 1000L)
                .setVideoCodecid((int) codecId);
        boolean pieceGiven = false;
        for (Map<String, Object> quality : catalog.list("playurl_qualities")) {
            int qn = (int) Json.lng(quality, "quality", 0L);
            boolean allowed = !Boolean.TRUE.equals(quality.get("need_login")) && !Boolean.TRUE.equals(quality.get("need_vip"));
            Stream.Builder stream = Stream.newBuilder().setInfo(StreamInfo.newBuilder()
                    .setQuality(qn)
                    .setFormat(Json.str(quality, "format", ""))
                    .setDescription(Json.str(quality, "new_description", ""))
                    .setNewDescription(Json.str(quality, "new_description", ""))
                    .setDisplayDesc(Json.str(quality, "display_desc", ""))
                    .setSuperscript(Json.str(quality, "superscript", ""))
                    .setNeedLogin(Boolean.TRUE.equals(quality.get("need_login")))
                    .setNeedVip(Boolean.TRUE.equals(quality.get("need_vip"))));
            String url = media + "?cid=" + cid + "&qn=" + qn + "&codecid=" + codecId;
            // Whether a quality carries a video depends only on its need_login and need_vip flags;
            // the caller's login is never looked at, so even a logged-in caller gets the quality
            // info alone for those.
            if (allowed && dash && codec != null) {
                stream.setDashVideo(DashVideo.newBuilder()
                        .setBaseUrl(url)
                        .addBackupUrl(url + "&backup=1")
                        .setBandwidth(Json.lng(quality, "bandwidth", 0L))
                        .setCodecid((int) codecId)
                        .setFrameRate(Json.str(quality, "frame_rate", ""))
                        .setWidth((int) Json.lng(quality, "width", 0L))
                        .setHeight((int) Json.lng(quality, "height", 0L)));
            } else if (allowed && !dash && !pieceGiven && qn <= request.getQn()) {
                pieceGiven = true;
                stream.setSegmentVideo(SegmentVideo.newBuilder().addSegment(ResponseUrl.newBuilder()
                        .setOrder(1)
                        .setLength(Json.lng(episode, "duration", 0L) * 1000L)
                        .setUrl(url)
                        .addBackupUrl(url + "&backup=1")
                        .build()));
            }
            video.addStreamList(stream.build());
        }
        if (dash) {
            for (Map<String, Object> audio : catalog.list("playurl_audio")) {
                String url = media + "?cid=" + cid + "&audio=" + Json.lng(audio, "id", 0L);
                video.addDashAudio(DashItem.newBuilder()
                        .setId((int) Json.lng(audio, "id", 0L))
                        .setBaseUrl(url)
                        .setBandwidth(Json.lng(audio, "bandwidth", 0L))
                        .build());
            }
        }
        responseObserver.onNext(PlayViewReply.newBuilder().setVideoInfo(video).build());
        responseObserver.onCompleted();
    }

    /** The catalogue codec of the preferred codec type, else the first one. */
    private static Map<String, Object> codec(List<Map<String, Object>> codecs, CodeType prefer) {
        long wanted = prefer == CodeType.CODE265 ? 12L : prefer == CodeType.CODEAV1 ? 13L : 7L;
        for (Map<String, Object> codec : codecs) {
            if (Json.lng(codec, "codecid", 0L) == wanted) {
                return codec;
            }
        }
        return codecs.isEmpty() ? null : codecs.get(0);
    }
}
