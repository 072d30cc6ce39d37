/*
 * Spring setup that scans the velvonix packages for components, loads fileprocessing.properties
 * from the classpath, and builds the one JdbcTemplate the services share.
 */
package velvonix.config;

import org.springframework.context.annotation.*;
import org.springframework.core.env.Environment;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/** <p>title:FileProcessingConfig 文件处理的Spring配置</p> */
@Configuration
@ComponentScan("velvonix")
@PropertySource("classpath:fileprocessing.properties")
public class FileProcessingConfig {

	@Bean
	public JdbcTemplate jdbcTemplate(Environment env) {
		// DriverManagerDataSource opens a new connection for each request, and a missing key is
		// passed on as null.
		return new JdbcTemplate(new DriverManagerDataSource(env.getProperty("jdbc.url"), env.getProperty("jdbc.user"),
				env.getProperty("jdbc.password")));
	}
}
