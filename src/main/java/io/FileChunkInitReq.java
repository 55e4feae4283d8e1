/*
 * Request body for starting a chunked upload, with file name, identifier, total size and chunk
 * size.
 */
package io;

public record FileChunkInitReq (
    /**
     * 上传文件的名称
     */
    String fileName,
    /**
     * 上传文件的标识
     */
    String identifier,
    /**
     * 上传文件的总大小
     */
    Long totalSize,
    /**
     * 分片大小
     */
    Long chunkSize
){}
