/*
 * Stand-in for the Tidda score server (scores.example/gameservice.asmx), the SOAP service that
 * TiddaScore1 and TiddaUser call. It keeps players, scores, backups, accounts and messages in
 * memory and answers each operation from what it was sent. JDK only.
 * Command line: java stubs/server/tiddaserver/TiddaServer.java <port>
 * Tests: TiddaServer.start(0) (a free port), port(), stop().
 */
package tiddaserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Serves each POST by parsing the SOAP body, taking the first element under Body as the operation,
 * and letting answer run it against the in-memory maps, reading request fields through f (or b for
 * Base64 ones) and writing result elements into out through put and plscore. handle then wraps
 * them as <op>Response with status "success" or "failure" and the error text, appending out only
 * on success; an unparseable request or an exception in answer is reported as "Bad request" under
 * requestResponse. request and out are shared per call, so handle is synchronized to keep
 * concurrent requests from mixing them.
 */
public class TiddaServer implements HttpHandler {
	static class Player {
		String name = "", city = "", country = "";
		Map<String, String> passwd = new HashMap<>(), data = new HashMap<>(); // by game
	}

	static class Row implements Comparable<Row> {
		String devID, game;
		double score;
		long time;

		public int compareTo(Row o) { return Double.compare(o.score, score); } // best first
	}

	static class Account implements Comparable<Account> {
		String name, passwd, pid;
		long coins;
		Map<String, String> devIDs = new HashMap<>(); // game -> devID linked by setPid

		public int compareTo(Account o) { return Long.compare(o.coins, coins); } // richest first
	}

	final Map<String, Player> players = new HashMap<>(); // by devID
	final List<Row> rows = new ArrayList<>();
	final Map<String, Account> accounts = new HashMap<>(); // by pid
	final List<String[]> messages = new ArrayList<>(); // game, type, author, text
	/** Milliseconds added to the clock, so a test can date scores in the past. */
	public long clockShift;
	HttpServer http;
	Element request; // the operation element being answered
	StringBuilder out; // the answer's elements after status and error

	public static TiddaServer start(int port) throws IOException {
		TiddaServer s = new TiddaServer();
		s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		s.http.createContext("/", s);
		s.http.start();
		return s;
	}

	public int port() { return http.getAddress().getPort(); }

	public void stop() { http.stop(0); }

	public static void main(String[] args) throws IOException {
		System.out.println("Tidda score server on http://127.0.0.1:" + start(Integer.parseInt(args[0])).port() + "/gameservice.asmx");
	}

	public synchronized void handle(HttpExchange ex) throws IOException {
		String op = "request", error;
		out = new StringBuilder();
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Node n = f.newDocumentBuilder().parse(ex.getRequestBody()).getElementsByTagNameNS("*", "Body").item(0).getFirstChild();
			while (n.getNodeType() != Node.ELEMENT_NODE)
				n = n.getNextSibling();
			request = (Element) n;
			op = n.getLocalName();
			error = answer(op);
		} catch (Exception e) {
			error = "Bad request: " + e;
		}
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><" + op + "Response xmlns=\"http://tempuri.org/\"><status>" + (error == null ? "success" : "failure") + "</status><error>" + esc(error == null ? "" : error) + "</error>" + (error == null ? out : "") + "</" + op + "Response></soap:Body></soap:Envelope>";
		byte[] body = xml.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		ex.sendResponseHeaders(200, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	/** Does the operation and writes its result into out; gives the error, or null on success. */
	String answer(String op) {
		Account a = accounts.get(f("pid"));
		switch (op) {
		case "getKeyValue":
			put("devid", UUID.randomUUID());
			return null;
		case "setPid":
			if (a == null)
				return "Unknown player id";
			player(f("devID"));
			a.devIDs.put(f("game"), f("devID"));
			return null;
		case "updateScoreDevid":
			score(f("devID"), f("player"), f("game"), f("score"), f("city"), f("country"));
			return null;
		case "backupData":
			score(b("devID"), b("player"), b("game"), b("score"), b("city"), b("country"));
			player(b("devID")).data.put(b("game"), f("data"));
			return null;
		case "getBackedupData":
			Account owner = accounts.get(b("pid"));
			String dev = owner == null ? null : owner.devIDs.get(b("game"));
			String data = dev == null ? null : player(dev).data.get(b("game"));
			if (data == null)
				return "No backup found";
			out.append(esc(data).replace("#ld;", "<").replace("#gd;", ">"));
			return null;
		case "getTopScorer1":
			List<Row> top = best(f("name"), f("report"), f("asc").equals("1"));
			for (int i = 0; i < top.size() && i < Integer.parseInt(f("count")); i++) {
				Player p = players.get(top.get(i).devID);
				plscore(p.name, top.get(i).score, p.city, p.country);
			}
			return null;
		case "getRank1":
			List<Row> ranked = best(f("game"), f("report"), f("asc").equals("1"));
			for (int i = 0; i < ranked.size(); i++)
				if (ranked.get(i).devID.equals(f("devID"))) {
					put("rank", i + 1);
					return null;
				}
			return "No score in this period";
		case "updatePasswd":
			if (!players.containsKey(f("devID")))
				return "Unknown player";
			players.get(f("devID")).passwd.put(f("game"), f("passwd"));
			return null;
		case "getScore":
			Player p = players.get(f("devID"));
			if (p == null || !f("passwd").equals(p.passwd.get(f("game"))))
				return "Wrong player key or password";
			return lastScore(f("devID"), f("game"));
		case "getScorePid":
			return a == null ? "Unknown player id" : lastScore(a.devIDs.get(f("game")), f("game"));
		case "createUser":
			for (Account other : accounts.values())
				if (other.name.equals(f("name")))
					return "User name already taken";
			a = new Account();
			a.name = f("name");
			a.passwd = f("passwd");
			a.pid = UUID.randomUUID().toString();
			accounts.put(a.pid, a);
			put("pid", a.pid);
			return null;
		case "login":
			a = login();
			if (a == null)
				return "Wrong user name or password";
			put("pid", a.pid);
			return null;
		case "getCredits":
			if (a == null)
				return "Unknown player id";
			put("credits", a.coins);
			return null;
		case "updateCredits":
			if (a == null)
				return "Unknown player id";
			long n = Long.parseLong(f("amount"));
			if (n < 0 || !f("type").matches("[12]"))
				return "Bad amount or type";
			if (f("type").equals("2"))
				n = -n;
			if (a.coins + n < 0)
				return "Not enough coins";
			a.coins += n;
			put("credits", a.coins);
			return null;
		case "getRichest":
			List<Account> rich = new ArrayList<>(accounts.values());
			Collections.sort(rich);
			for (Account r : rich) {
				Player pr = profile(r);
				plscore(r.name, r.coins, pr == null ? "" : pr.city, pr == null ? "" : pr.country);
			}
			return null;
		case "getRichRank":
			if (a == null)
				return "Unknown player id";
			int rank = 1;
			for (Account other : accounts.values())
				if (other.coins > a.coins)
					rank++;
			put("rank", rank);
			return null;
		case "getProfile":
			if (a == null)
				return "Unknown player id";
			Player pp = profile(a);
			if (pp != null)
				plscore(pp.name, a.coins, pp.city, pp.country);
			return null;
		case "getMessages":
			for (String[] m : messages)
				if (m[0].equals(f("game")) && m[1].equals(f("type")))
					put("message", m[2] + ": " + m[3]);
			return null;
		case "postMessage":
			if (login() == null)
				return "Wrong user name or password";
			messages.add(new String[] { f("game"), f("type"), f("name"), f("text") });
			return null;
		}
		return "Unknown operation " + op;
	}

	/** Each player's best score for the game within the report's period (the last day, 7 or 30 days; else all), best first. */
	List<Row> best(String game, String report, boolean asc) {
		int days = report.equals("day") ? 1 : report.equals("week") ? 7 : report.equals("month") ? 30 : 0;
		long since = days == 0 ? Long.MIN_VALUE : now() - days * 86400000L;
		Map<String, Row> best = new HashMap<>();
		for (Row r : rows) {
			Row b = best.get(r.devID);
			if (r.game.equals(game) && r.time >= since && (b == null || (asc ? r.score < b.score : r.score > b.score)))
				best.put(r.devID, r);
		}
		List<Row> list = new ArrayList<>(best.values());
		Collections.sort(list);
		if (asc)
			Collections.reverse(list);
		return list;
	}

	void score(String devID, String name, String game, String score, String city, String country) {
		Player p = player(devID);
		p.name = name;
		p.city = city;
		p.country = country;
		Row r = new Row();
		r.devID = devID;
		r.game = game;
		r.score = Double.parseDouble(score);
		r.time = now();
		rows.add(r);
	}

	String lastScore(String devID, String game) {
		Row last = null;
		for (Row r : rows)
			if (r.devID.equals(devID) && r.game.equals(game))
				last = r;
		if (last == null)
			return "No score found";
		put("scr", last.score);
		put("devid", devID);
		return null;
	}

	Player player(String devID) {
		if (!players.containsKey(devID))
			players.put(devID, new Player());
		return players.get(devID);
	}

	/** The player the account was linked to by setPid, or null. */
	Player profile(Account a) {
		return a.devIDs.isEmpty() ? null : players.get(a.devIDs.values().iterator().next());
	}

	Account login() {
		for (Account a : accounts.values())
			if (a.name.equals(f("name")) && a.passwd.equals(f("passwd")))
				return a;
		return null;
	}

	void plscore(String player, double score, String city, String country) {
		out.append("<plscore>");
		put("player", player);
		put("score", score);
		put("city", city);
		put("country", country);
		out.append("</plscore>");
	}

	void put(String name, Object value) {
		out.append('<').append(name).append('>').append(esc("" + value)).append("</").append(name).append('>');
	}

	/** The text of the request's field, "" when absent. */
	String f(String name) {
		NodeList l = request.getElementsByTagNameNS("*", name);
		return l.getLength() == 0 ? "" : l.item(0).getTextContent();
	}

	/** A field sent in Base64. */
	String b(String name) {
		return new String(Base64.getMimeDecoder().decode(f(name)), StandardCharsets.UTF_8);
	}

	long now() { return System.currentTimeMillis() + clockShift; }

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
