/*
 * Serializes objects to JSON text with one static Jackson ObjectMapper; on failure it logs the
 * error and returns null instead of throwing.
 */
package im.dart.boot.common.util;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * JSON 工具
 */
public class JsonUtils {

    private static final Logger log = LoggerFactory.getLogger(JsonUtils.class);

    /**
     * An ObjectMapper can be shared across threads once configured, so a single instance serves
     * every call.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * 对象转 JSON，失败时记录日志并返回 null
     */
    public static String safeToJson(Object obj) {
        try {
            return MAPPER.writeValueAsString(obj);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            // Callers must check for null; this differs from the text "null" that Jackson writes
            // when obj itself is null.
            return null;
        }
    }

}
