// Stand-in for the game's score server, for trying the account and the online record on this machine; not part of the program.
// Start: java stubs/ServidorTresTorres.java <port>. Accounts and records live in memory only.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServidorTresTorres {

    static final String VERSION="1.0";
    static final Map<String,String[]> cuentas=new HashMap<>(); // nombre -> pass, mail
    static final List<String> records=new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int puerto=Integer.parseInt(args[0]);
        HttpServer servidor=HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),puerto),0);
        servidor.createContext("/login.php",x -> responder(x,login(parametros(x))));
        servidor.createContext("/record.php",x -> responder(x,record(parametros(x))));
        servidor.start();
        System.out.println("ServidorTresTorres en http://localhost:"+puerto);
    }

    static synchronized String login(Map<String,String> p) {
        String nom=p.getOrDefault("nom",""),pas=p.getOrDefault("pas",""),mai=p.getOrDefault("mai","");
        if (!VERSION.equals(p.get("vr"))) return "verno";
        if (nom.length()<4||cuentas.containsKey(nom)) return "nameno";
        if (pas.length()<4||pas.length()>10) return "passno";
        if (!mai.contains("@")) return "mailno";
        for (String[] c : cuentas.values()) if (c[1].equals(mai)) return "mailno";
        cuentas.put(nom,new String[] {pas,mai});
        System.out.println("cuenta: "+nom+" "+mai);
        return "cuenok";
    }

    static synchronized String record(Map<String,String> p) {
        String[] c=cuentas.get(p.get("nom"));
        if (c==null||!c[0].equals(p.get("pas"))) return "userno";
        String r=p.get("nom")+" tipo="+p.get("tip")+" puntos="+p.get("pun")+" combo="+p.get("com")+" fase="+p.get("fas");
        records.add(r);
        System.out.println("record: "+r);
        return "recok";
    }

    static Map<String,String> parametros(HttpExchange x) {
        Map<String,String> p=new HashMap<>();
        String q=x.getRequestURI().getRawQuery();
        if (q==null) return p;
        for (String par : q.split("&")) {
            int i=par.indexOf('=');
            if (i>0) p.put(par.substring(0,i),URLDecoder.decode(par.substring(i+1),StandardCharsets.UTF_8));
        }
        return p;
    }

    static void responder(HttpExchange x,String respuesta) throws IOException {
        byte[] b=("#"+respuesta).getBytes(StandardCharsets.UTF_8);
        x.sendResponseHeaders(200,b.length);
        try (OutputStream o=x.getResponseBody()) {
            o.write(b);
        }
    }
}
