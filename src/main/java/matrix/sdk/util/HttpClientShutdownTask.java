package matrix.sdk.util;

/**
 * Shuts down the resources held by an ApacheHttpClient.
 */
final class HttpClientShutdownTask implements Runnable {

    final ApacheHttpClient client;

    HttpClientShutdownTask(ApacheHttpClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        // The executor stops taking new tasks before the connection manager is shut down.
        client.executor.shutdown();
        client.connectionManager.shutdown();
    }
}
