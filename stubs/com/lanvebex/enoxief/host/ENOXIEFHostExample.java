package com.lanvebex.enoxief.host;

import com.lanvebex.enocvief.adapterservices.impl.v1.ENOCVIEFObjectNavigationAdapterServices;
import com.lanvebex.enox.common.services.itf.def.IENOXContext;
import com.lanvebex.enoxief.adapterservices.itf.def.v1.IENOXIEFObjectNavigationAdapterServices;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the host integration framework: loads the adapter, gives it a context and asks
 * getXCADAttributes for the paths of the command line, one argument a path of public ids
 * joined by '/', then prints the attributes of each object.
 */
public class ENOXIEFHostExample {

	public static void main(String[] args_iTab) throws Exception {
		IENOXIEFObjectNavigationAdapterServices adapter = new ENOCVIEFObjectNavigationAdapterServices();
		List<List<String>> paths = new ArrayList<List<String>>();
		for (String path : args_iTab)
			paths.add(List.of(path.split("/")));
		Map<String, Map<String, Map<String, Object>>> attributes = adapter.getXCADAttributes(new IENOXContext() {}, paths, null, null);
		new TreeMap<String, Map<String, Map<String, Object>>>(attributes).forEach((publicId, values) -> System.out.println(publicId + " " + values));
	}
}
