/*
 * Serves the subclass's @RMI methods and calls those of a peer endpoint over TCP. The constructor
 * builds the Gson through buildGson(). Given a port, it starts a daemon accept thread that hands
 * each connection to its own daemon thread running serve(). serve() decodes each Request, runs the
 * matching method through invoke(), and answers with either result or error. call() opens a socket
 * per call, sends one Request, reads one Response and returns the decoded result or rethrows the
 * remote error.
 */
package ro.prinezo.android.foodtablet.gsonserver;

import com.google.code.gsonrmi.Parameter;
import com.google.code.gsonrmi.annotations.RMI;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;

import ro.prinezo.utils.noarch.Logger;

/**
 * An endpoint of the remote calls (gson-rmi, JSON over TCP). Given a port, it serves there the @RMI methods
 * of its subclass; call() invokes a method of the endpoint at the service address ("tcp://host:port").
 * One call is one line of JSON each way: a Request, answered by a Response.
 */
public abstract class GSONEntity {
	private final URI serviceAddress;
	private final String remoteName;
	private final String localName;
	private final Gson gson;

	/**
	 * Called from this constructor, before a subclass's own field initializers have run, so the
	 * Gson it builds cannot rely on them.
	 */
	public abstract Gson buildGson();

	public GSONEntity(String serviceAddress, String remoteName, String localName, Integer port) throws InvocationTargetException, URISyntaxException {
		this.serviceAddress = new URI(serviceAddress);
		this.remoteName = remoteName;
		this.localName = localName;
		gson = buildGson();

		// A null port makes the endpoint a caller only: no server socket or thread is started.
		if (port != null) {
			final ServerSocket server;
			try {
				server = new ServerSocket(port);
			} catch (IOException e) {
				// A port that cannot be bound fails the construction, with the local name and port
				// in the message.
				throw new InvocationTargetException(e, localName + ": port " + port);
			}
			Thread t = new Thread(localName) {
				public void run() {
					while (true) {
						try {
							final Socket socket = server.accept();
							Thread c = new Thread(localName + " " + socket.getRemoteSocketAddress()) {
								public void run() {
									serve(socket);
								}
							};
							// Daemon threads, so neither the accept loop nor an open connection
							// keeps the JVM running.
							c.setDaemon(true);
							c.start();
						} catch (IOException e) {
							Logger.logException(GSONEntity.this, e);
						}
					}
				}
			};
			t.setDaemon(true);
			t.start();
		}
	}

	private void serve(Socket socket) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
			String line;
			// A connection may carry several requests; each gets one response line, in order,
			// until the peer closes.
			while ((line = in.readLine()) != null) {
				// A line Gson cannot parse throws an unchecked exception that leaves this method;
				// the finally block still closes the socket.
				Request request = gson.fromJson(line, Request.class);
				JsonObject response = new JsonObject();
				Exception error = null;
				try {
					response.add("result", gson.toJsonTree(new Parameter(invoke(request)), Parameter.class));
				} catch (InvocationTargetException e) {
					// Reflection wraps what the @RMI method threw; its cause is sent, or the
					// wrapper itself when the cause is not an Exception.
					Throwable cause = e.getCause();
					error = cause instanceof Exception ? (Exception) cause : e;
				} catch (Exception e) {
					error = e;
				}
				if (error != null) {
					Logger.logException(this, error);
					response.add("error", gson.toJsonTree(error, Exception.class));
				}
				// JsonObject prints compact JSON with newlines escaped, so one response is one
				// line.
				out.write(response + "\n");
				out.flush();
			}
		} catch (IOException e) {
			Logger.logException(this, e);
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
				Logger.logException(this, e);
			}
		}
	}

	private Object invoke(Request request) throws Exception {
		// A request without params counts as zero arguments.
		int count = request.params == null ? 0 : request.params.length;
		// getMethods() gives public methods, inherited ones included; the first @RMI match on name
		// and argument count is used.
		for (Method m : getClass().getMethods()) {
			if (m.isAnnotationPresent(RMI.class) && m.getName().equals(request.method) && m.getParameterCount() == count) {
				Type[] types = m.getGenericParameterTypes();
				Object[] args = new Object[count];
				for (int i = 0; i < count; i++) {
					// Each argument is decoded to the method's generic parameter type; a null
					// Parameter stays null.
					args[i] = request.params[i] == null ? null : request.params[i].getValue(types[i], gson);
				}
				return m.invoke(this, args);
			}
		}
		// Also reached when the name matches but no such method takes this many arguments.
		throw new NoSuchMethodException(localName + ": " + request.method + " from " + request.from);
	}

	/**
	 * Calls the @RMI method of the remote endpoint.
	 * @return its result, read as resultType
	 * @throws InvocationTargetException holding what the remote method threw
	 */
	protected Object call(String method, Type resultType, Object... args) throws IOException, InvocationTargetException {
		Request request = new Request();
		request.from = localName;
		request.to = remoteName;
		request.method = method;
		request.params = new Parameter[args.length];
		for (int i = 0; i < args.length; i++) {
			request.params[i] = new Parameter(args[i]);
		}

		Socket socket = new Socket(serviceAddress.getHost(), serviceAddress.getPort());
		try {
			Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
			out.write(gson.toJson(request) + "\n");
			out.flush();
			// Only one line is read, since the server answers each request with exactly one.
			String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
			if (line == null) {
				throw new EOFException(serviceAddress.toString());
			}
			Response response = gson.fromJson(line, Response.class);
			if (response.error != null) {
				throw new InvocationTargetException(response.error, remoteName + "." + method);
			}
			// A response with no result field gives null without decoding.
			return response.result == null ? null : response.result.getValue(resultType, gson);
		} finally {
			socket.close();
		}
	}

	private static class Request {
		String from;
		String to;
		String method;
		Parameter[] params;
	}

	/**
	 * serve() sets exactly one of the two fields.
	 */
	private static class Response {
		Parameter result;
		Exception error;
	}
}
