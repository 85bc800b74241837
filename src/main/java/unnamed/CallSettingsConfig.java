package unnamed;

import com.google.protobuf.MessageLite;

/**
 * The call settings as the request factory takes them (MessageFactory.buildPayloadRequest): the
 * CallSettingsMessage that CallSettingsSource builds.
 */
public interface CallSettingsConfig extends MessageLite {
}
