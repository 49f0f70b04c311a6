package com.google.firebase.heartbeatinfo;

/**
 * This interface has no methods. Its implementations are gathered as a set by the registration in
 * DefaultHeartBeatInfo.
 */
public interface HeartBeatConsumer {
}
